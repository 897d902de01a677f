package d.a.a.t.messaging;

import s.b.q.e.d_2;

import u.f;

/**
 * Treats two status and data pairs as equal when they hold the same data map.
 */
public final class StatusEquality<T1, T2> implements d_2 {
    public static final StatusEquality INSTANCE = new StatusEquality<>();

    public StatusEquality() {
    }

    @Override
    public boolean a(Object obj, Object obj2) {
        f oldStatus = (f) obj;
        f newStatus = (f) obj2;
        // Same data map instance means the same message
        return oldStatus.f == newStatus.f;
    }
}
