package app.service.store;

import s.b.q.b.a;
import s.b.q.b.f;

/**
 * A keyed store. put returns a completion and get returns a stream.
 */
public interface Store<T> {
    a put(T t, String str);

    f<T> get(String str);
}
