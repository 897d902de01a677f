/*
 * Binds a LinearLayout root holding two TextViews that the owner sets directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Блок из двух текстовых полей.
 */
public final class TwoLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;

    /**
     * firstLabel and secondLabel share a type, so swapping them in a call compiles but puts each
     * text in the other's place.
     */
    public TwoLabelBinding(@NonNull LinearLayout root,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
