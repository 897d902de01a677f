/*
 * View binding for a choice dialog with a ConstraintLayout root and a radio group. The constructor
 * receives three radio buttons and two text views but stores only the root and the group, so those
 * other views are reached through the group or the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ChoiceDialogBinding implements androidx.viewbinding.ViewBinding {
    public final RadioGroup radioGroup;
    public final ConstraintLayout rootView;

    public ChoiceDialogBinding(ConstraintLayout rootView, MaterialRadioButton materialRadioButton, MaterialRadioButton materialRadioButton2, MaterialRadioButton materialRadioButton3, RadioGroup radioGroup, TextView textView, TextView textView2) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
    }

    @Override // q.y.a
    public View getRoot() {
        return this.rootView;
    }
}
