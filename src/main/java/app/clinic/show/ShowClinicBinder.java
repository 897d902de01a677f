/*
 * Turns the inflated clinic layout into a ProgressTextBinding. ShowClinicFragment uses the shared
 * INSTANCE as its binding inflater.
 */
package app.clinic.show;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.ProgressTextBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import mts2doc.garvavo.R;

public final class ShowClinicBinder extends Lambda<ProgressTextBinding> implements Function1<View, ProgressTextBinding> {
    public static final ShowClinicBinder INSTANCE = new ShowClinicBinder();

    public ShowClinicBinder() {
        super(1);
    }

    @NotNull
    @Override
    public final ProgressTextBinding invoke(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "p1");
        // The root view must be a FrameLayout, or the cast throws ClassCastException. findViewById
        // returns null if either id is missing from the layout.
        return new ProgressTextBinding((FrameLayout) view, view.findViewById(R.id.progressBarShowClinic), view.findViewById(R.id.textViewShowClinicClinic));
    }
}
