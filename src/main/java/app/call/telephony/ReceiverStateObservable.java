package app.call.telephony;

import s.b.q.b.k;
import s.b.q.b.l;

/**
 * Each subscription registers a new receiver that forwards phone state broadcasts to that
 * subscriber.
 */
public final class ReceiverStateObservable implements l<CallState> {

    public final PhoneStateSource holder;

    public ReceiverStateObservable(PhoneStateSource holder) {
        this.holder = holder;
    }

    @Override
    public final void a(k<CallState> observer) {
        // A receiver is registered per subscriber and none is unregistered here.
        holder.context.registerReceiver(new ReceiverStateEmitter(observer), PhoneStateSource.FILTER);
    }
}
