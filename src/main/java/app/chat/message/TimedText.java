/*
 * Immutable timestamp and text pair. The constructor's first String argument is not kept.
 */
package app.chat.message;

import u.s.c.i;

public final class TimedText {
    public final long timestamp;
    public final String text;

    public TimedText(long j, String str, String str2) {
        i.e(str2, "text");
        this.timestamp = j;
        this.text = str2;
    }
}
