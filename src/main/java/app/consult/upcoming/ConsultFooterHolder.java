/*
 * Footer row holding one action button. Every press pushes the shared Empty singleton, which
 * carries no ticket, onto the events subject.
 */
package app.consult.upcoming;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.consultations.state.ConsultationState;
import app.ui.binding.CardButtonBinding;

public final class ConsultFooterHolder extends RecyclerView.ViewHolder {

	public final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events;

	public ConsultFooterHolder(final CardButtonBinding cardButtonBinding, final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events) {
		super(cardButtonBinding.root);
		u.s.c.i.e(cardButtonBinding, "binding");
		u.s.c.i.e(events, "events");
		// Stored before the listener is attached, because the listener reads this field on each
		// click rather than capturing the parameter.
		this.events = events;
		cardButtonBinding.actionButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
			@Override
			public final void onClick(final View view) {
				ConsultFooterHolder.this.events.onNext(ConsultationState.Empty.INSTANCE);
			}
		});
	}
}
