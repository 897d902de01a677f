package app.error3;

import java.io.IOException;

/**
 * Checked parse failure that is an IOException.
 */
public final class ParseException2 extends IOException {
    public ParseException2(String str) {
        super(str);
    }

    // Ignores both arguments; the message stays null.
    public ParseException2(String str, int i) {
        this((String) null);
    }
}
