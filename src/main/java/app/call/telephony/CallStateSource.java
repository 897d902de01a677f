package app.call.telephony;

import io.reactivex.rxjava3.core.Observable;

/**
 * Source of call state changes for subscribers.
 */
public interface CallStateSource {

    /**
     * Возвращает Observable, который будет отправлять значения
     * в соответствии с текущим состоянием звонка
     */
    Observable<CallState> getState();
}
