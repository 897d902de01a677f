package auth.register.phone;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ConsultFormBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

/**
 * A reusable function reference to FragmentRegisterStepBinding.bind. The arity 1 and the signature
 * string describe that static method.
 */
public final class FragmentRegisterStepBinder extends Lambda<ConsultFormBinding> implements Function1<View, ConsultFormBinding> {
  public static final FragmentRegisterStepBinder INSTANCE = new FragmentRegisterStepBinder();

  public FragmentRegisterStepBinder() {
    super(1);
  }

  @Override
  public ConsultFormBinding invoke(View p1) {
    // bind only attaches to an already inflated view; the layout itself is inflated by the
    // fragment constructor.
    // The five title and lead texts are not kept by the binding; the sign-in link is its last text view.
    return new ConsultFormBinding((ConstraintLayout) p1, p1.findViewById(R.id.buttonRegisterSignUp), p1.findViewById(R.id.checkBoxRegisterTerms),
        p1.findViewById(R.id.editTextRegisterPass), p1.findViewById(R.id.editTextRegisterPassRepeat), p1.findViewById(R.id.editTextRegisterPhone),
        p1.findViewById(R.id.progressBarRegister), p1.findViewById(R.id.textInputLayoutRegisterPass), p1.findViewById(R.id.textInputLayoutRegisterPhone),
        p1.findViewById(R.id.textInputLayoutRegisterRepeatPass), null, null, null, null, null, p1.findViewById(R.id.textViewRegisterSignIn));
  }
}
