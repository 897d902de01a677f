package app.service.store;

import s.b.q.b.a;
import s.b.q.b.f;

/**
 * Holds a single string, which remove clears.
 */
public interface StringStore {
    a put(String str);

    a remove();

    f<String> get();
}
