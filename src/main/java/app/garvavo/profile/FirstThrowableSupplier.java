/*
 * Lazily yields the Throwable to report: the first wrapped exception for a CompositeException, and
 * otherwise the given Throwable itself.
 */
package app.garvavo.profile;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Supplier;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FirstThrowableSupplier<T> implements Supplier {

    public final Throwable throwable;

    public FirstThrowableSupplier(Throwable th) {
        this.throwable = th;
    }

    @Override
    public Object get() {

        Throwable th = this.throwable;
        Intrinsics.checkNotNullParameter(th, "$this$getFirstThrowableIfComposite");
        // Only one level is unwrapped, so a composite first inner exception is returned as it is.
        // For example, a composite of [IOException, TimeoutException] yields the IOException, and
        // the rest are dropped.
        if (th instanceof CompositeException) {
            List<Throwable> list = ((CompositeException) th).getExceptions();
            Intrinsics.checkNotNullExpressionValue(list, "this.exceptions");
            Object first = CollectionsKt.first(list);
            Intrinsics.checkNotNullExpressionValue(first, "this.exceptions.first()");
            return (Throwable) first;
        }
        return th;
    }
}
