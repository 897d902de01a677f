package app.mvp;

import q.p.l;
import q.p.r_2;

/**
 * Receives a lifecycle owner and ignores it.
 */
public final class StateObserver<T> implements r_2 {
    public static final StateObserver INSTANCE = new StateObserver<>();

    @Override
    public void a(Object value) {
        l owner = (l) value;
    }
}
