package app.garvavo.auth.retry;

import io.reactivex.rxjava3.functions.Function;

/** Maps the number of elapsed ticks to the seconds left. */
public final class TimeLeftMapper<T, R> implements Function {
    public final long time;

    public TimeLeftMapper(long time) {
        this.time = time;
    }

    /**
     * Called once per tick; the index 0 gives the full time and each later tick one less.
     */
    @Override
    public Object apply(Object obj) {
        Long it = (Long) obj;
        return time - it;
    }
}
