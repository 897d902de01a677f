/*
 * Builds card holders for the past-consultations list. Each row inflates the past-consultation
 * layout, checks that every view the card binding needs is present, and wraps them in a
 * CardActionsBinding for a ConsultTicketHolder. The events subject from the constructor is handed
 * to each holder, so actions on any past card reach the same stream as the rest of the
 * consultations screen.
 */
package app.consult.upcoming;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.consult.upcoming.card.TicketAdapter;
import app.consult.upcoming.card.TicketHolder;
import app.consultations.state.ConsultationState;
import app.ui.binding.CardActionsBinding;

import mts2doc.garvavo.R;

public final class PastConsultAdapter extends TicketAdapter {

    /**
     * Not created here: the tabs adapter passes its own subject in, and this adapter only forwards
     * it to its holders.
     */
    public final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events;

    @Override
    public TicketHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        u.s.c.i.e(viewGroup, "parent");

        final View inflate = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.vh_past_consultation, viewGroup, false);

        // Views are checked one by one, with id updated before each lookup. The first null lookup
        // skips the rest and reaches the exception, whose message names that id. If
        // buttonConsultViewChat were absent, for example, the barrier and download button would
        // pass, and id would hold buttonConsultViewChat when the message is built.
        int id = R.id.barrierMiroTecChat;
        final Barrier barrierMiroTecChat = (Barrier)inflate.findViewById(id);
        if (barrierMiroTecChat != null) {
            id = R.id.buttonConsultDownloadConclusion;
            final MaterialButton buttonConsultDownloadConclusion = (MaterialButton)inflate.findViewById(id);
            if (buttonConsultDownloadConclusion != null) {
                id = R.id.buttonConsultViewChat;
                final MaterialButton buttonConsultViewChat = (MaterialButton)inflate.findViewById(id);
                if (buttonConsultViewChat != null) {
                    id = R.id.buttonConsultWrite;
                    final MaterialButton buttonConsultWrite = (MaterialButton)inflate.findViewById(id);
                    if (buttonConsultWrite != null) {
                        id = R.id.textViewConsultChatDescription;
                        final TextView textViewConsultChatDescription = (TextView)inflate.findViewById(id);
                        if (textViewConsultChatDescription != null) {
                            id = R.id.textViewConsultMessagesBadge;
                            final TextView textViewConsultMessagesBadge = (TextView)inflate.findViewById(id);
                            if (textViewConsultMessagesBadge != null) {
                                id = R.id.textViewConsultNoConclusion;
                                final TextView textViewConsultNoConclusion = (TextView)inflate.findViewById(id);
                                if (textViewConsultNoConclusion != null) {
                                    id = R.id.textViewConsultViewChatBadge;
                                    final TextView textViewConsultViewChatBadge = (TextView)inflate.findViewById(id);
                                    if (textViewConsultViewChatBadge != null) {
                                        // The root is cast to MaterialCardView, so the layout's
                                        // root view has to be that card type. The holder is the
                                        // shared ConsultTicketHolder rather than a past-only
                                        // class.
                                        return new ConsultTicketHolder(new CardActionsBinding((MaterialCardView)inflate, barrierMiroTecChat, buttonConsultDownloadConclusion, buttonConsultViewChat, buttonConsultWrite, textViewConsultChatDescription, textViewConsultMessagesBadge, textViewConsultNoConclusion, textViewConsultViewChatBadge), this.events);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * The tabs adapter creates one instance per page on first bind and reuses it while it stays
     * attached to that page's list.
     */
    public PastConsultAdapter(final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events) {
        super();
        u.s.c.i.e(events, "events");
        this.events = events;
    }
}
