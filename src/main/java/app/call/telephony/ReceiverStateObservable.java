package app.call.telephony;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Each subscription registers a new receiver that forwards phone state broadcasts to that
 * subscriber.
 */
public final class ReceiverStateObservable implements ObservableOnSubscribe<CallState> {

    public final PhoneStateSource holder;

    public ReceiverStateObservable(PhoneStateSource holder) {
        this.holder = holder;
    }

    @Override
    public final void subscribe(ObservableEmitter<CallState> observer) {
        // A receiver is registered per subscriber and none is unregistered here.
        holder.getContext().registerReceiver(new ReceiverStateEmitter(observer), PhoneStateSource.FILTER);
    }
}
