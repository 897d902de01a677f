/*
 * Ticket card for upcoming consultations, built on the shared TicketHolder fields and adding a
 * write button, an unread-message badge, a started label and a popup menu. The base class fills
 * the common fields in bindTicket, and this class then shows or hides its extra views by ticket
 * status. Each action publishes a ConsultationState that wraps the bound ticket into the shared
 * events subject: the write button sends Upcoming, menu cancel sends Canceled, and menu re_sign_up
 * sends Past.
 */
package app.consult.upcoming;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.consult.upcoming.card.TicketHolder;
import app.consultations.state.ConsultationState;
import app.model.Ticket;
import app.model.TicketStatus;
import app.ui.binding.CardButtonBinding2;
import app.ui.binding.ConsultItemBinding;

import mts2doc.garvavo.R;

import androidx.appcompat.widget.PopupMenu;

public final class UpcomingConsultHolder extends TicketHolder  {
    public final CardButtonBinding2 binding;

    public UpcomingConsultHolder(CardButtonBinding2 binding, io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events) {
        // The base binding is made from the same card root, so the base fields and this class's
        // extra views belong to one inflated layout.
        super(ConsultItemBinding.bind(binding.rootView), events);
        this.binding = binding;
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getTicket is read at click time, so after the view is recycled the event carries
                // the ticket bound most recently.
                events.onNext(new ConsultationState.Upcoming(getTicket()));
            }
        });
    }

    @Override
    public int menuResId() {
        return R.menu.upcoming_consult_card_popup_menu;
    }

    @Override
    public PopupMenu.OnMenuItemClickListener createMenuCallback() {
        return new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events;
                ConsultationState state;
                int id = item.getItemId();
                if (id == R.id.cancel) {
                    events = UpcomingConsultHolder.this.events;
                    state = new ConsultationState.Canceled(getTicket());
                } else  if (id == R.id.re_sign_up) {
                    events = UpcomingConsultHolder.this.events;
                    state = new ConsultationState.Past(getTicket());
                } else  {
                    // Returning false leaves ids not handled here to other handlers; true marks
                    // the click as consumed.
                    return false;
                }
                events.onNext(state);
                return true;
            }
        };
    }

    @Override
    public void bindTicket(Ticket ticket) {
        boolean before;
        super.bindTicket(ticket);

        View menuButton = this.inclBinding.menuButton;
        // the first two status constants show the menu
        int ordinal = ticket.status.ordinal();
        // This check depends on the declaration order of TicketStatus, so reordering its constants
        // changes which statuses show the menu.
        menuButton.setVisibility(ordinal == 0 || ordinal == 1 ? View.VISIBLE : View.GONE);

        // The write button and the badge appear only for BEFORE or DURING tickets.
        before = ticket.status == TicketStatus.BEFORE || ticket.status == TicketStatus.DURING;
        View buttonConsultWrite = this.binding.actionButton;
        buttonConsultWrite.setVisibility(before? View.VISIBLE : View.GONE);
        if (before) {
            TextView textViewConsultMessagesBadge = this.binding.titleText;
            int unreadCount = ticket.unreadCount;
            if (unreadCount > 0) {
                // The count is capped for display: 5 unread shows "5", and 150 unread shows "99".
                textViewConsultMessagesBadge.setText(String.valueOf(unreadCount > 99 ? 99 : unreadCount));
                textViewConsultMessagesBadge.setVisibility(View.VISIBLE);
            } else {
                textViewConsultMessagesBadge.setVisibility(View.GONE);
            }
        } else {
            View textViewConsultMessagesBadge = this.binding.titleText;
            // The badge is hidden explicitly so a recycled view cannot keep the count of a ticket
            // it showed earlier.
            textViewConsultMessagesBadge.setVisibility(View.GONE);
        }

        View textViewConsultStarted = this.binding.subtitleText;
        // The flag is reused with a narrower meaning: the started label shows only while the
        // ticket is DURING.
        before = ticket.status == TicketStatus.DURING;
        textViewConsultStarted.setVisibility(before? View.VISIBLE : View.GONE);
    }
}
