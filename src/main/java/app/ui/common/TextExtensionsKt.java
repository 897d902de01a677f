/*
 * Turns every ordinary space in a string into a no-break space, so the text never wraps at those
 * gaps.
 */
package app.ui.common;

import u.s.c.i;

public final class TextExtensionsKt {
    public static final String replaceWithNoBreakSpace(String replaceWithNoBreakSpace) {
        i.e(replaceWithNoBreakSpace, "$this$replaceWithNoBreakSpace");
        return kotlin.text.StringsKt.replace(replaceWithNoBreakSpace, ' ', '\u00a0', false);
    }
}
