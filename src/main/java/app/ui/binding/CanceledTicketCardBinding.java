/*
 * Binds a MaterialCardView root and the CanceledTicketReason view inside it. The owner reaches the
 * reason view directly and attaches the card through getRoot.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.pelnerel.garvavo.widget.CanceledTicketReason;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CanceledTicketCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final CanceledTicketReason reasonView;

    public CanceledTicketCardBinding(@NonNull MaterialCardView root,
            @NonNull CanceledTicketReason reasonView) {
        this.root = root;
        this.reasonView = reasonView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
