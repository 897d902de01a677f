/*
 * Builds an ongoing CallState stream by registering a ReceiverStateEmitter with the
 * PhoneStateSource filter, so each matching broadcast becomes one emitted value.
 */
package app.call.telephony;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class ReceiverStateObservable implements ObservableOnSubscribe<CallState> {

    public final PhoneStateSource holder;

    public ReceiverStateObservable(PhoneStateSource holder) {
        this.holder = holder;
    }

    @Override
    public final void subscribe(ObservableEmitter<CallState> observer) {
        // A receiver is registered per subscriber and unregistered when that subscription is disposed.
        final ReceiverStateEmitter receiver = new ReceiverStateEmitter(observer);
        holder.getContext().registerReceiver(receiver, PhoneStateSource.FILTER);
        // The cancellable unregisters the same receiver instance that was registered, using the
        // holder's Context fetched again at disposal.
        observer.setCancellable(() -> holder.getContext().unregisterReceiver(receiver));
    }
}
