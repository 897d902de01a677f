/*
 * Click listener whose behavior is picked by an index fixed at construction. Each index casts the
 * stored holder to ConsultTicketHolder and pushes an event with its current ticket onto the stored
 * subject. Indexes 0 and 1 both emit Upcoming, and 2 emits Completed.
 */
package app.consult.upcoming;

import android.view.View;

import app.consultations.state.ConsultationState;

public final class ConsultClickListener implements View.OnClickListener
{
    public final int index;
    public final Object holder;
    public final Object events;

    @Override
    public final void onClick(final View view) {
        // The ticket is read at click time, so a holder that was rebound to another ticket reports
        // the new one.
        switch (index) {
            case 0: {
                ((io.reactivex.rxjava3.subjects.PublishSubject) this.events).onNext(new ConsultationState.Upcoming(((ConsultTicketHolder) this.holder).getTicket()));
                break;
            }
            case 1: {
                ((io.reactivex.rxjava3.subjects.PublishSubject) this.events).onNext(new ConsultationState.Upcoming(((ConsultTicketHolder) this.holder).getTicket()));
                break;
            }
            case 2: {
                ((io.reactivex.rxjava3.subjects.PublishSubject) this.events).onNext(new ConsultationState.Completed(((ConsultTicketHolder) this.holder).getTicket()));
                break;
            }
            default:
                throw null;
        }
    }

    public ConsultClickListener(final int index, final Object holder, final Object events) {
        this.index = index;
        this.holder = holder;
        this.events = events;
    }
}
