/*
 * Looks up this app's own PackageInfo lazily from a Context. The three lazy delegates chain: the
 * package info getter reads the package manager and package name delegates, so the first read of
 * packageInfo$delegate resolves all three, and later reads reuse the cached values. A missing own
 * package is rethrown as UnexpectedAppStateException.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.timeout.UnexpectedAppStateException;

import kotlin.Lazy;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

public final class PackageInfoProvider {
    public final Context context;
    /**
     * Read through getValue(). Kotlin's lazy defaults to synchronized initialization, so
     * concurrent first reads compute the value once.
     */
    public final Lazy packageInfo$delegate;
    public final Lazy packageManager$delegate;
    public final Lazy packageName$delegate;

    public PackageInfoProvider(Context context) {
        i.e(context, "context");
        this.context = context;

        final class PackageManagerGetter extends Lambda<PackageManager> implements kotlin.jvm.functions.Function0<PackageManager> {
            PackageManagerGetter() {
                super(0);
            }

            @Override
            public PackageManager invoke() {
                return PackageInfoProvider.this.context.getPackageManager();
            }
        }
        this.packageManager$delegate = kotlin.LazyKt.lazy(new PackageManagerGetter());

        final class PackageNameGetter extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
            PackageNameGetter() {
                super(0);
            }

            @Override
            public String invoke() {
                return PackageInfoProvider.this.context.getPackageName();
            }
        }
        this.packageName$delegate = kotlin.LazyKt.lazy(new PackageNameGetter());

        final class PackageInfoGetter extends Lambda<PackageInfo> implements kotlin.jvm.functions.Function0<PackageInfo> {
            PackageInfoGetter() {
                super(0);
            }

            @Override
            public PackageInfo invoke() {
                try {
                    // Flags 0 ask for the basic package info without optional sections such as
                    // activities or permissions.
                    return ((PackageManager) PackageInfoProvider.this.packageManager$delegate.getValue()).getPackageInfo((String) PackageInfoProvider.this.packageName$delegate.getValue(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // invoke cannot declare a checked exception, so sneakyThrow rethrows without
                    // one. Its RuntimeException return type lets this throw statement end the
                    // branch for the compiler.
                    throw sneakyThrow(new UnexpectedAppStateException("Failed to get own package info"));
                }
            }
        }
        this.packageInfo$delegate = kotlin.LazyKt.lazy(new PackageInfoGetter());
    }

    /** Throws the given exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable propagates without a throws clause.
        throw (T) thrown;
    }
}
