/*
 * Turns an inflated root view into the profile screen's view binding, as a one-argument Kotlin
 * function that the fragment hands out through getBindingInflater.
 */
package app.profile;

import android.view.View;

import app.ui.binding.FragmentProfileBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileBindingFactory extends Lambda<FragmentProfileBinding> implements Function1<View, FragmentProfileBinding> {

    /**
     * A single shared instance is enough because the factory holds no state.
     */
    public static final ProfileBindingFactory INSTANCE = new ProfileBindingFactory();

    public ProfileBindingFactory() {
        // Arity 1 matches the single View parameter of invoke.
        super(1);
    }

    @Override
    public FragmentProfileBinding invoke(View p1) {
        return FragmentProfileBinding.bind(p1);
    }
}
