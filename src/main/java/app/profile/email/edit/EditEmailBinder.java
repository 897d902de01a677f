/*
 * Adapts ActionWithProgressBinding.bind to the Function1 form that getBindingInflater returns. One
 * shared INSTANCE serves every EditEmailFragment.
 */
package app.profile.email.edit;

import android.view.View;

import app.ui.binding.ActionWithProgressBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EditEmailBinder extends Lambda<ActionWithProgressBinding> implements Function1<View, ActionWithProgressBinding> {
    public static final EditEmailBinder INSTANCE = new EditEmailBinder();

    public EditEmailBinder() {
        super(1);
    }

    @NotNull
    @Override
    public final ActionWithProgressBinding invoke(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "p1");
        // All binding work is left to the binding class's bind method.
        return ActionWithProgressBinding.bind(view);
    }
}
