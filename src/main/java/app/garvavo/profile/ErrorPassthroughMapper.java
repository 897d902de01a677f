/*
 * Error-resume function that turns any stream failure into a new error Observable whose Throwable
 * FirstThrowableSupplier unwraps lazily.
 */
package app.garvavo.profile;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorPassthroughMapper<T, R> implements Function {

    public static final ErrorPassthroughMapper INSTANCE = new ErrorPassthroughMapper();

    public ErrorPassthroughMapper() {
    }

    @Override
    public Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "e");
        // The stream still ends in error, and only the reported Throwable may change; the supplier
        // is evaluated on each subscription.
        return Observable.error(new FirstThrowableSupplier(th));
    }
}
