package auth.register.phone;

import android.view.View;

import app.android.client.databinding.FragmentRegisterStepBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A reusable function reference to FragmentRegisterStepBinding.bind. The arity 1 and the signature
 * string describe that static method.
 */
public final class FragmentRegisterStepBinder extends Lambda<FragmentRegisterStepBinding> implements Function1<View, FragmentRegisterStepBinding> {
  public static final FragmentRegisterStepBinder INSTANCE = new FragmentRegisterStepBinder();

  public FragmentRegisterStepBinder() {
    super(1);
  }

  @Override
  public FragmentRegisterStepBinding invoke(View p1) {
    // bind only attaches to an already inflated view; the layout itself is inflated by the
    // fragment constructor.
    return FragmentRegisterStepBinding.bind(p1);
  }
}
