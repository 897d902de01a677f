/*
 * Gives typed access to a RadioGroup under a constraint-layout root. The owner reads the chosen
 * item through the group's checked id, which is -1 while nothing is checked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Экран с заголовком и выбором одного пункта.
 */
public final class RadioFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RadioGroup radioGroup;

    public RadioFormBinding(@NonNull ConstraintLayout root, @NonNull RadioGroup radioGroup,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.radioGroup = radioGroup;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
