/*
 * Holds the views of the pin code layout for code that has already found them. The constructor
 * only stores what it is given and getRoot hands back the root view. There is no lookup or null
 * check here, so every reference is exactly what the caller passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the pin code widget (merge layout pin_code): the hidden input field, the six digit
 * cells and the underline view. The PinCode widget looks the views up itself.
 */
public final class PinCodeBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final EditText editTextCheckSMSHidden;
    @NonNull
    public final EditText editTextCheckSMSPinFifth;
    @NonNull
    public final EditText editTextCheckSMSPinFirst;
    @NonNull
    public final EditText editTextCheckSMSPinFourth;
    @NonNull
    public final EditText editTextCheckSMSPinSecond;
    @NonNull
    public final EditText editTextCheckSMSPinSixth;
    @NonNull
    public final EditText editTextCheckSMSPinThird;
    @NonNull
    public final View view;

    /**
     * The seven EditText parameters share one type and follow the alphabetical order of their ids
     * (Fifth, First, Fourth, Second, Sixth, Third), not the on-screen order. A caller that swaps
     * two cells therefore still compiles.
     */
    public PinCodeBinding(@NonNull View rootView,
            @NonNull EditText editTextCheckSMSHidden,
            @NonNull EditText editTextCheckSMSPinFifth,
            @NonNull EditText editTextCheckSMSPinFirst,
            @NonNull EditText editTextCheckSMSPinFourth,
            @NonNull EditText editTextCheckSMSPinSecond,
            @NonNull EditText editTextCheckSMSPinSixth,
            @NonNull EditText editTextCheckSMSPinThird,
            @NonNull View view) {
        this.rootView = rootView;
        this.editTextCheckSMSHidden = editTextCheckSMSHidden;
        this.editTextCheckSMSPinFifth = editTextCheckSMSPinFifth;
        this.editTextCheckSMSPinFirst = editTextCheckSMSPinFirst;
        this.editTextCheckSMSPinFourth = editTextCheckSMSPinFourth;
        this.editTextCheckSMSPinSecond = editTextCheckSMSPinSecond;
        this.editTextCheckSMSPinSixth = editTextCheckSMSPinSixth;
        this.editTextCheckSMSPinThird = editTextCheckSMSPinThird;
        this.view = view;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root given to the constructor, returned unchanged.
        return rootView;
    }
}
