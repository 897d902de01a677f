/*
 * Turns a button click into a state event on the holder's stream; the index given at construction
 * fixes which event is emitted.
 */
package app.consult.upcoming;

import android.view.View;

import app.consultations.state.ConsultationState;

/**
 * Click on the empty upcoming tab's button of a ConsultTabHolder: index 0 (sign up) emits Loading,
 * index 1 (add clinic) emits Idle.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final Object holder;
    public final Object user;

    public ActionClickListener(int index, Object holder, Object user) {
        this.index = index;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // holder must be a ConsultTabHolder, or the click throws ClassCastException.
        ConsultTabHolder tabHolder = (ConsultTabHolder) holder;
        // Every index other than 0 emits Idle, not just 1.
        tabHolder.events.onNext(index == 0 ? ConsultationState.Loading.INSTANCE : ConsultationState.Idle.INSTANCE);
    }
}
