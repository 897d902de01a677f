package app.garvavo.auth.retry.usecase;

import app.model.SmsRequest;

import io.reactivex.rxjava3.functions.Function;

/** Picks the wait before the next request: 30 minutes after the third attempt, else 30 seconds. */
public final class ResendDelaySelector<T, R> implements Function {
    public static final ResendDelaySelector INSTANCE = new ResendDelaySelector();

    @Override
    public Object apply(Object obj) {
        SmsRequest request = (SmsRequest) obj;

        // our timeout for the next single request
        long waitTimeMillis;
        // Only exactly the third attempt gives the long wait; a null count, or any other count,
        // gives 30 seconds (30000 ms) against 30 minutes (1800000 ms).
        if (request.numberAttempts == null || request.numberAttempts != 3) {
            waitTimeMillis = 1000 * 30;
        } else {
            waitTimeMillis = 1000 * 60 * 30;
        }
        return waitTimeMillis;
    }
}
