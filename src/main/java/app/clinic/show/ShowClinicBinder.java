package app.clinic.show;

import android.view.View;

import com.pelnerel.garvavo.databinding.FragmentShowClinicBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Function reference to FragmentShowClinicBinding.bind, used as the view binding factory; one
 * shared instance is enough.
 */
public final class ShowClinicBinder extends Lambda<FragmentShowClinicBinding> implements Function1<View, FragmentShowClinicBinding> {
    public static final ShowClinicBinder INSTANCE = new ShowClinicBinder();

    public ShowClinicBinder() {
        super(1);
    }

    @NotNull
    @Override
    public final FragmentShowClinicBinding invoke(@NotNull View view) {
        // Kotlin-style null check; a null view throws before bind is called.
        Intrinsics.checkNotNullParameter(view, "p1");
        return FragmentShowClinicBinding.bind(view);
    }
}
