/*
 * Gives typed access to a card root and its action button. getRoot returns the card as the view to
 * attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Карточка с описанием и основной кнопкой действия.
 */
public final class CardButtonBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final MaterialButton actionButton;

    /**
     * root and contentCard share the MaterialCardView type, so swapping them compiles but makes
     * getRoot return the wrong card.
     */
    public CardButtonBinding(@NonNull MaterialCardView root,
            @NonNull MaterialButton actionButton,
            @NonNull MaterialCardView contentCard,
            @NonNull TextView explainText) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
