package app.garvavo.auth.retry.usecase;

import io.reactivex.rxjava3.functions.Function;

/** Turns a wait in millis into the time from which the next attempt is allowed. */
public final class DeadlineMapper<T, R> implements Function {
    public static final DeadlineMapper INSTANCE = new DeadlineMapper();

    /**
     * A wait of 30000 at a current time of 1000000 gives 1030000.
     */
    @Override
    public Object apply(Object obj) {
        long offsetMillis = (Long) obj;

        long nextTimeMayAskForSmsAttempt = System.currentTimeMillis() + offsetMillis;

        return nextTimeMayAskForSmsAttempt;
    }
}
