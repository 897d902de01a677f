/*
 * Finishes one asynchronously inflated radio button: it gives the button its id and label,
 * attaches it, and checks it if it is the wanted one. All binders for one group share a countdown
 * in counter and the group's change listener. The listener is removed while the preselection is
 * made and put back by whichever binder finishes last.
 */
package app.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

import u.s.c.i;
import kotlin.jvm.internal.Ref.IntRef;

public final class RadioButtonBinder implements androidx.asynclayoutinflater.view.AsyncLayoutInflater.OnInflateFinishedListener {
    public final RadioButtonInfo info;
    public final RadioGroup group;
    public final Integer checkedId;
    public final IntRef counter;
    public final RadioGroup.OnCheckedChangeListener listener;

    @Override
    public final void onInflateFinished(View view, int position, ViewGroup parent) {
        i.e(view, "view");
        view.setId(info.id);

        // The inflated view must be a MaterialRadioButton, or this cast throws.
        RadioButton button = (MaterialRadioButton) view;
        button.setText(info.text);

        if (parent != null) {
            parent.addView(view);
        }

        if (checkedId != null && button.getId() == checkedId) {
            group.setOnCheckedChangeListener(null);
            int checkedId = group.getCheckedRadioButtonId();
            // Clearing first makes the following check go through again, even when the group
            // already has this id checked.
            if (this.checkedId != null && checkedId == this.checkedId) {
                group.clearCheck();
            }
            group.check(this.checkedId);
        }

        // The listener is restored once the last button has been inflated
        if (--counter.element == 0 && listener != null) {
            group.setOnCheckedChangeListener(listener);
        }
    }

    public RadioButtonBinder(RadioButtonInfo info, androidx.asynclayoutinflater.view.AsyncLayoutInflater inflater, RadioGroup group, Integer checkedId, IntRef counter, RadioGroup.OnCheckedChangeListener listener) {
        this.info = info;
        this.group = group;
        this.checkedId = checkedId;
        this.counter = counter;
        this.listener = listener;
    }
}
