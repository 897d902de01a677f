package app.hint.visibility;

import io.reactivex.rxjava3.functions.Function;

/**
 * The window is strict, for example a hint closed at 1000 shows again only when the time is past
 * 86401000.
 */
public final class AddClinicHintElapsedPredicate<T, R> implements Function {
    public static final AddClinicHintElapsedPredicate INSTANCE = new AddClinicHintElapsedPredicate<>();

    // true once more than a day has passed since the stored time
    @Override
    public Object apply(Object obj) {
        return Boolean.valueOf(System.currentTimeMillis() > ((Long) obj).longValue() + 86400000);
    }
}
