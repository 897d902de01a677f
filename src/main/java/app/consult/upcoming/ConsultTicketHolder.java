package app.consult.upcoming;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.consult.upcoming.card.TicketHolder;
import app.consultations.state.ConsultationState;
import app.model.Ticket;
import app.model.TicketStatus;
import app.ui.binding.CardActionsBinding;
import app.ui.binding.ConsultItemBinding;

import mts2doc.garvavo.R;

import androidx.appcompat.widget.PopupMenu;

/**
 * Card for a past consultation with three action buttons, a conclusion row and two unread badges,
 * bound through CardActionsBinding while the base holder gets a ConsultItemBinding over the same
 * root view.
 */
public final class ConsultTicketHolder extends TicketHolder {

    public final CardActionsBinding binding2;

    public ConsultTicketHolder(final CardActionsBinding binding, final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events) {
        super(ConsultItemBinding.bind(binding.rootView), events);
        u.s.c.i.e(binding, "binding");
        u.s.c.i.e(events, "events");
        this.binding2 = binding;
        // The index given to ConsultClickListener picks the event: 0 and 1 emit Upcoming, 2 emits
        // Completed, so these numbers must stay in step with its switch.
        binding.tertiaryButton.setOnClickListener(new ConsultClickListener(0, this, events));
        binding.secondaryButton.setOnClickListener(new ConsultClickListener(1, this, events));
        binding.primaryButton.setOnClickListener(new ConsultClickListener(2, this, events));
    }

    @Override
    public void bindTicket(final Ticket ticket) {
        u.s.c.i.e(ticket, "ticket");
        super.bindTicket(ticket);

        final CardActionsBinding actions = this.binding2;

        TextView info;
        if (ticket.hasConclusionFile) {
            // The conclusion row change is posted to the item view, so it runs after the current
            // layout pass, not during binding.
            this.itemView.post(new ConclusionRunnable(0, actions));
            info = actions.dateText;
            u.s.c.i.d(info, "textViewConsultNoConclusion");
            info.setVisibility(View.GONE);
        }
        else {
            this.itemView.post(new ConclusionRunnable(1, actions));
            info = actions.dateText;
            u.s.c.i.d(info, "textViewConsultNoConclusion");
            info.setVisibility(View.VISIBLE);
        }

        // Only AFTER tickets show the write button and chat description; every other status hides
        // both.
        final boolean isAfter = ticket.status == TicketStatus.AFTER;

        final MaterialButton writeButton = actions.tertiaryButton;
        u.s.c.i.d(writeButton, "buttonConsultWrite");
        writeButton.setVisibility(isAfter ? View.VISIBLE : View.GONE);
        final TextView chatDescription = actions.titleText;
        u.s.c.i.d(chatDescription, "textViewConsultChatDescription");
        chatDescription.setVisibility(isAfter ? View.VISIBLE : View.GONE);

        final TextView badge;
        // For AFTER tickets the unread count goes on the messages badge, and the view-chat button
        // and its badge are hidden.
        if (isAfter) {
            final MaterialButton viewButton = actions.secondaryButton;
            u.s.c.i.d(viewButton, "buttonConsultViewChat");
            viewButton.setVisibility(View.GONE);
            final TextView badge2 = actions.statusText;
            u.s.c.i.d(badge2, "textViewConsultViewChatBadge");
            badge2.setVisibility(View.GONE);
            badge = actions.subtitleText;
            u.s.c.i.d(badge, "textViewConsultMessagesBadge");
            final int count = ticket.unreadCount;
            u.s.c.i.e(badge, "textViewMessagesBadge");
            if (count <= 0) {
                badge.setVisibility(8);
            }
            else {
                // The badge is capped at 99: a count of 150 shows "99", a count of 7 shows "7";
                // zero or negative hides it.
                final int n = (count <= 99) ? count : 99;
                badge.setText((CharSequence)String.valueOf(n));
                badge.setVisibility(0);
            }
        }
        else {
            final TextView badge3 = actions.subtitleText;
            u.s.c.i.d(badge3, "textViewConsultMessagesBadge");
            badge3.setVisibility(View.GONE);
            // Returning early leaves the view-chat button and its badge as they were, so a
            // recycled holder may keep the visibility set by an earlier ticket.
            if (ticket.unreadCount <= 0) {
                return;
            }
            final MaterialButton viewButton2 = actions.secondaryButton;
            u.s.c.i.d(viewButton2, "buttonConsultViewChat");
            viewButton2.setVisibility(View.VISIBLE);
            badge = actions.statusText;
            u.s.c.i.d(badge, "textViewConsultViewChatBadge");
            final int count2 = ticket.unreadCount;
            u.s.c.i.e(badge, "textViewMessagesBadge");
            // This branch cannot hide the badge here, because counts of zero or less have already
            // returned above.
            if (count2 <= 0) {
                badge.setVisibility(8);
            }
            else {
                final int n2 = (count2 <= 99) ? count2 : 99;
                badge.setText((CharSequence)String.valueOf(n2));
                badge.setVisibility(0);
            }
        }
    }

    @Override
    public int menuResId() {
        // Shares the "sign up again" popup menu with CanceledConsultHolder.
        return R.menu.sign_up_again_card_popup_menu;
    }

    @Override
    public PopupMenu.OnMenuItemClickListener createMenuCallback() {
        return new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(final MenuItem menuItem) {
                u.s.c.i.d(menuItem, "menuItem");
                // Any other menu item is reported as not handled.
                if (menuItem.getItemId() != R.id.sign_up_again) {
                    return false;
                }
                ConsultTicketHolder.this.events.onNext(new ConsultationState.Rescheduled(ConsultTicketHolder.this.getTicket()));
                return true;
            }
        };
    }
}
