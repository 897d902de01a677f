/*
 * Reduces a list of (permission, PermissionAction) pairs to true only when every pair's action is
 * GRANTED. An empty list yields true.
 */
package app.permission.request;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AllGrantedPredicate<T, R> implements Function {
    public static final AllGrantedPredicate INSTANCE = new AllGrantedPredicate<>();

    // true when no permission action differs from GRANTED
    @Override
    public Object apply(Object obj) {
        Iterable list = (List) obj;
        Intrinsics.checkNotNullExpressionValue(list, "acts");
        ArrayList notGranted = new ArrayList<>();
        for (Object action : list) {
            // Each element must be a Pair whose second value is a PermissionAction, otherwise the
            // cast throws.
            if (((PermissionAction) ((Pair) action).getSecond()) != PermissionAction.GRANTED) {
                notGranted.add(action);
            }
        }
        return notGranted.isEmpty();
    }
}
