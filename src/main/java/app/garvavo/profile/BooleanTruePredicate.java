/*
 * Stateless filter predicate that passes only Boolean items equal to true, with one shared
 * singleton serving all callers.
 */
package app.garvavo.profile;

import io.reactivex.rxjava3.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanTruePredicate<T> implements Predicate {

    public static final BooleanTruePredicate INSTANCE = new BooleanTruePredicate();

    public BooleanTruePredicate() {
    }

    @Override
    public boolean test(Object t) {
        // A null item fails at the next check with a NullPointerException instead of being
        // filtered out.
        Boolean bool = (Boolean) t;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        return bool;
    }
}
