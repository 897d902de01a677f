/*
 * Opens a card's popup menu on click. The TicketHolder subclass supplies the menu resource and the
 * item callback, and the menu is anchored to the holder's view. A new PopupMenu is built for every
 * click.
 */
package app.consult.upcoming.card;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * Shows the card's popup menu.
 */
public final class CardMenuListener implements View.OnClickListener {
    public final View itemView;
    public final TicketHolder holder;

    @Override
    public final void onClick(View view) {
        PopupMenu menu = new PopupMenu(this.itemView.getContext(), holder.itemView, 8388613);
        // The callback is set before the menu is inflated and shown, so choices are handled by the
        // holder that owns the card.
        menu.setOnMenuItemClickListener(holder.createMenuCallback());

        int menuResId = holder.menuResId();

        android.view.MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(menuResId, menu.getMenu());

        menu.show();
    }


    public CardMenuListener(View itemView, TicketHolder holder) {
        this.itemView = itemView;
        this.holder = holder;
    }
}
