/*
 * View binding for a layout whose root is a ConstraintLayout holding a button, a progress bar and
 * a nested MyDataFormBinding for the form content. getRoot returns the root layout, and the
 * constructor only stores the given references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonProgressBinding3 implements androidx.viewbinding.ViewBinding {
    public final MaterialButton button;
    public final MyDataFormBinding contentView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;

    public ButtonProgressBinding3(ConstraintLayout rootView, MaterialButton button, MyDataFormBinding contentView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.button = button;
        this.contentView = contentView;
        this.progressBar = progressBar;
    }

    @Override // q.y.a
    public View getRoot() {
        return this.rootView;
    }
}
