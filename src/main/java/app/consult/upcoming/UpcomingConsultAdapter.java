/*
 * Shows the upcoming-consultations list with two kinds of row: a first-message card for
 * FirstMessageItem and a ticket card for TicketItem. getItemViewType maps each item to view type 1
 * or 2. onCreateViewHolder inflates the matching layout, finds its required views by id, wraps
 * them in a binding and builds a holder. Every holder gets the same events subject, through which
 * card clicks and menu choices are published as ConsultationState values. Only ticket rows receive
 * data per position, in onBindViewHolder.
 */
package app.consult.upcoming;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.consult.upcoming.UpcomingItem.FirstMessageItem;
import app.consult.upcoming.UpcomingItem.TicketItem;
import app.consultations.state.ConsultationState;
import app.state.UnexpectedStateException;
import app.ui.binding.CardButtonBinding;
import app.ui.binding.CardButtonBinding2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import mts2doc.garvavo.R;

import androidx.recyclerview.widget.ListAdapter;

public final class UpcomingConsultAdapter extends ListAdapter<UpcomingItem, RecyclerView.ViewHolder> {
    /**
     * Shared with every holder this adapter creates, so one subscriber here receives the states
     * from all cards in the list.
     */
    public final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events;

    public UpcomingConsultAdapter(io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events) {
        // The diff callback lets ListAdapter compute row changes when a new list is submitted,
        // instead of redrawing every row.
        super(new ConsultItemDiffCallback());
        this.events = events;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned codes must match the branches in onCreateViewHolder; any UpcomingItem
        // subclass other than these two throws here instead of reaching an unknown view type.
        UpcomingItem item = getCurrentList().get(position);
        if (item instanceof FirstMessageItem) {
            return 1;
        } else if (item instanceof TicketItem) {
            return 2;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpcomingItem item = getCurrentList().get(position);
        // The first-message card takes no per-item data, so only a ticket row paired with a ticket
        // holder is bound; any other pairing leaves the holder untouched.
        if (holder instanceof  UpcomingConsultHolder && item instanceof  TicketItem) {
            ((UpcomingConsultHolder) holder).bindTicket(((TicketItem) item).ticket);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_card_first_consult_message, parent, false);
            // i is reassigned before each lookup so that, if a lookup returns null, the error
            // below names the id of the view that was missing.
            int i = R.id.buttonUpcomingConsultFirstMessageClose;
            MaterialButton buttonUpcomingConsultFirstMessageClose = viewItem.findViewById(i);
            if (buttonUpcomingConsultFirstMessageClose != null) {
                MaterialCardView materialCardView = (MaterialCardView) viewItem;
                i = R.id.textViewUpcomingConsultFirstMessageDescription;
                TextView textViewUpcomingConsultFirstMessageDescription = viewItem.findViewById(i);
                if (textViewUpcomingConsultFirstMessageDescription != null) {
                    CardButtonBinding binding = new CardButtonBinding(materialCardView, buttonUpcomingConsultFirstMessageClose, materialCardView, textViewUpcomingConsultFirstMessageDescription);
                    // The first-message holder gets the events subject as well, so its close
                    // button can publish through the same stream.
                    return new ConsultFooterHolder(binding, events);
                }
            }
            // Reached only when a required view is absent from the inflated layout;
            // getResourceName turns the failed id into a readable name for the exception message.
            String name = viewItem.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(name));

        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_upcoming_consultation, parent, false);
            // The same id-tracking pattern as the first branch: write button, then badge, then
            // started label, and the first one missing ends the chain.
            int i = R.id.buttonConsultWrite;
            MaterialButton buttonConsultWrite = itemView.findViewById(i);
            if (buttonConsultWrite != null) {
                i = R.id.textViewConsultMessagesBadge;
                TextView textViewConsultMessagesBadge = itemView.findViewById(i);
                if (textViewConsultMessagesBadge != null) {
                    i = R.id.textViewConsultStarted;
                    TextView textViewConsultStarted = itemView.findViewById(i);
                    if (textViewConsultStarted != null) {
                        MaterialCardView rootView = (MaterialCardView) itemView;
                        CardButtonBinding2 binding = new CardButtonBinding2(rootView, buttonConsultWrite, textViewConsultMessagesBadge, textViewConsultStarted);
                        return new UpcomingConsultHolder(binding, events);
                    }
                }
            }
            String name = itemView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else {
            // getItemViewType only returns 1 or 2, so this branch is reached only if the two
            // methods stop agreeing.
            throw new UnexpectedStateException("Unexpected view type", null, 2);
        }
    }
}
