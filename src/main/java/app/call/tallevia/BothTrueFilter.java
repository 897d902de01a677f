package app.call.tallevia;

/**
 * Passes only when both values of the pair are true.
 */
public final class BothTrueFilter<T, R> implements io.reactivex.rxjava3.functions.Function {
    public static final BothTrueFilter INSTANCE = new BothTrueFilter<>();

    @Override
    public Object a(Object value) {
        final kotlin.Pair flags = (kotlin.Pair) value;
        final boolean firstValue = (Boolean) flags.e;
        final boolean secondValue = (Boolean) flags.f;
        return firstValue && secondValue;
    }
}
