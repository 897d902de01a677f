package app.call.tallevia;

/**
 * Passes only when both values of the pair are true.
 */
public final class BothTrueFilter<T, R> implements s.b.q.e.h {
    public static final BothTrueFilter INSTANCE = new BothTrueFilter<>();

    @Override
    public Object a(Object value) {
        final u.f flags = (u.f) value;
        final boolean firstValue = (Boolean) flags.e;
        final boolean secondValue = (Boolean) flags.f;
        return firstValue && secondValue;
    }
}
