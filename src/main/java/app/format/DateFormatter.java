/*
 * Turns a Date into display text made of the day without a leading zero, the full month name and
 * the four-digit year, in the current default locale.
 */
package app.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats consultation dates for display, "d MMMM yyyy" in the default locale.
 */
public final class DateFormatter {
    public String format(Date date) {
        // A new SimpleDateFormat is made on each call, because that class is not thread-safe, and
        // the default locale is read each time.
        return new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date);
    }

    public String formatDate(Date date) {
        return format(date);
    }
}
