/*
 * In DefaultTimeFormatter, format(Date), timeOf and combine forward to formatTime, parseTime and
 * combineDateAndTime, so each pair behaves alike.
 */
package app.time;

import java.util.Date;

/**
 * Formats and parses consultation times ("HH:mm") and countdowns. DefaultTimeFormatter is the
 * implementation.
 */
public interface ConsultTimeHelper {
    /** Time of day of the date, "HH:mm". */
    String format(Date date);

    /** A countdown of whole seconds, "mm:ss" (or "h:mm:ss" from one hour up). */
    String format(long seconds);

    /** Time of day of the date, "HH:mm". */
    String formatTime(Date date);

    /** Parses a slot time "HH:mm"; only its hours and minutes are meaningful. */
    Date parseTime(String time);

    /** The day of date at the hours and minutes of time. */
    Date combineDateAndTime(Date date, Date time);

    /**
     * Same result as parseTime in DefaultTimeFormatter.
     */
    Date timeOf(String time);

    /**
     * Same result as combineDateAndTime in DefaultTimeFormatter.
     */
    Date combine(Date date, Date time);
}
