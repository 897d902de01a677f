/*
 * Card holder for a canceled ticket. The base holder binds the shared card views, and this class
 * adds the cancel reason and a popup menu. The one handled menu item pushes a Rescheduled event
 * carrying the bound ticket.
 */
package app.consult.upcoming;

import android.view.MenuItem;

import app.consult.upcoming.card.TicketHolder;
import app.consultations.state.ConsultationState;
import app.model.Ticket;
import app.ui.binding.CanceledTicketCardBinding;
import app.ui.binding.ConsultItemBinding;

import mts2doc.garvavo.R;

import androidx.appcompat.widget.PopupMenu;

public final class CanceledConsultHolder extends TicketHolder {

	public final CanceledTicketCardBinding binding3;

	public CanceledConsultHolder(final CanceledTicketCardBinding binding, final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events) {
		// The base class gets a second binding built over the same root view, so both bindings
		// point into one view tree.
		super(ConsultItemBinding.bind(binding.root), events);
		u.s.c.i.e(binding, "binding");
		u.s.c.i.e(events, "events");
		this.binding3 = binding;
	}

	@Override
	public void bindTicket(final Ticket ticket) {
		u.s.c.i.e(ticket, "ticket");
		super.bindTicket(ticket);
		this.binding3.reasonView.setup(ticket);
	}

	@Override
	public int menuResId() {
		return R.menu.sign_up_again_card_popup_menu;
	}

	@Override
	public PopupMenu.OnMenuItemClickListener createMenuCallback() {
		return new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(final MenuItem menuItem) {
				u.s.c.i.d(menuItem, "menuItem");
				// Items other than sign-up-again return false, which leaves the click unhandled by
				// this callback.
				if (menuItem.getItemId() != R.id.sign_up_again) {
					return false;
				}
				CanceledConsultHolder.this.events.onNext(new ConsultationState.Rescheduled(CanceledConsultHolder.this.getTicket()));
				return true;
			}
		};
	}
}
