package app.garvavo.auth.retry;

import s.b.q.e.h;

/** Maps the number of elapsed ticks to the seconds left. */
public final class TimeLeftMapper<T, R> implements h {
    public final long time;

    public TimeLeftMapper(long time) {
        this.time = time;
    }

    /**
     * Called once per tick; the index 0 gives the full time and each later tick one less.
     */
    @Override
    public Object a(Object obj) {
        Long it = (Long) obj;
        return time - it;
    }
}
