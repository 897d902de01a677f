/*
 * A failed check throws whatever the matching Intrinsics method throws, and the private
 * constructor leaves only the static calls.
 */
package u.s.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for kotlin's Intrinsics under the shrunk name the decompiled code calls (u.s.c.i).
 * Each member hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class i {
    private i() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    @SuppressWarnings("deprecation")
    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void k(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
