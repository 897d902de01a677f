package app.call.telephony;

import s.b.q.b.j;

/**
 * Source of call state changes for subscribers.
 */
public interface CallStateSource {

    /**
     * Возвращает Observable, который будет отправлять значения
     * в соответствии с текущим состоянием звонка
     */
    j<CallState> getState();
}
