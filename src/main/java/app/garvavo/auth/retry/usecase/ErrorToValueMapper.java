package app.garvavo.auth.retry.usecase;

import app.timeout.LimitExceededException;

import io.reactivex.rxjava3.functions.Function;

/**
 * Turns a send limit error into the wait time it carries, so the flow goes on with a value. Any
 * other error is thrown again.
 */
public final class ErrorToValueMapper<T, R> implements Function {
    public static final ErrorToValueMapper INSTANCE = new ErrorToValueMapper();

    /**
     * Makes a send limit count like a success, so its wait is stored and shown like a normal
     * resend delay.
     */
    @Override
    public Object apply(Object obj) {
        Throwable ex = (Throwable) obj;

        if (!(ex instanceof LimitExceededException)) {
            // Any other error still reaches the subscriber unchanged.
            throw rethrow(ex);
        }

        // A wait in millis, like the one ResendDelaySelector gives.
        return ((LimitExceededException) ex).limit.duration;
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
