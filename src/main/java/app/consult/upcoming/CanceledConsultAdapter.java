/*
 * Builds the card holders for the canceled-consultations list. Each row inflates the canceled
 * layout, checks that its reason view exists, and wraps the card root and that view in one
 * binding. The events subject given to the constructor is handed to every holder, so menu actions
 * from any canceled card reach the same stream the tab adapter listens on.
 */
package app.consult.upcoming;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.pelnerel.garvavo.widget.CanceledTicketReason;

import app.consult.upcoming.card.TicketAdapter;
import app.consult.upcoming.card.TicketHolder;
import app.consultations.state.ConsultationState;
import app.ui.binding.CanceledTicketCardBinding;

import mts2doc.garvavo.R;

public final class CanceledConsultAdapter extends TicketAdapter {

	public final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events;

	@Override
	public TicketHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
		u.s.c.i.e(viewGroup, "parent");

		final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vh_canceled_consultation, viewGroup, false);

		final int id = R.id.canceledTicketReasonConsult;
		// A null reason view skips the return and falls through to the exception below, whose
		// message names this id.
		final CanceledTicketReason canceledTicketReasonConsult = (CanceledTicketReason)inflate.findViewById(id);
		if (canceledTicketReasonConsult != null) {
			return (TicketHolder)new CanceledConsultHolder(new CanceledTicketCardBinding(
					(MaterialCardView) inflate,
					canceledTicketReasonConsult
			), this.events);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
	}

	public CanceledConsultAdapter(final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events) {
		super();
		u.s.c.i.e(events, "events");
		this.events = events;
	}
}
