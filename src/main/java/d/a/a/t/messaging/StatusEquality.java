/*
 * BiPredicate over pairs of CallState and data map that reports two pairs as equal when they carry
 * the very same map object.
 */
package d.a.a.t.messaging;

import io.reactivex.rxjava3.functions.BiPredicate;

import kotlin.Pair;

public final class StatusEquality<T1, T2> implements BiPredicate {
    public static final StatusEquality INSTANCE = new StatusEquality<>();

    public StatusEquality() {
    }

    @Override
    public boolean test(Object obj, Object obj2) {
        // The CallState halves are never compared, and two distinct maps with equal contents count
        // as different.
        Pair oldStatus = (Pair) obj;
        Pair newStatus = (Pair) obj2;
        // Same data map instance means the same message
        return oldStatus.getSecond() == newStatus.getSecond();
    }
}
