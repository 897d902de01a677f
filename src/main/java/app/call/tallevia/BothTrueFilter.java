/*
 * Maps a Pair of two Booleans to their logical AND, so (true, false) gives false; a null element
 * throws NullPointerException when it is unboxed.
 */
package app.call.tallevia;

public final class BothTrueFilter<T, R> implements io.reactivex.rxjava3.functions.Function {
    public static final BothTrueFilter INSTANCE = new BothTrueFilter<>();

    @Override
    public Object apply(Object value) {
        final kotlin.Pair flags = (kotlin.Pair) value;
        final boolean firstValue = (Boolean) flags.getFirst();
        final boolean secondValue = (Boolean) flags.getSecond();
        return firstValue && secondValue;
    }
}
