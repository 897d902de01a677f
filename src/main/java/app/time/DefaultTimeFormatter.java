/*
 * Every call builds its own SimpleDateFormat and Calendar, so no formatter is shared between
 * threads, and all of them use the default time zone. Countdowns use integer arithmetic on whole
 * seconds only. Parsing turns a bad string into an unchecked exception that names the input.
 */
package app.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's time formatter: 24-hour "HH:mm" in the default time zone.
 */
public final class DefaultTimeFormatter implements ConsultTimeHelper {
    /**
     * One pattern shared by formatting and parsing.
     */
    private static final String TIME_PATTERN = "HH:mm";

    @Override
    public String format(Date date) {
        return formatTime(date);
    }

    @Override
    public String format(long seconds) {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, so "1:02:05"; 125 seconds
        // has no hours and gives "02:05".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    @Override
    public String formatTime(Date date) {
        // Uses the device's default locale for display, with a new formatter on each call.
        return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(date);
    }

    @Override
    public Date parseTime(String time) {
        try {
            // Parses with Locale.US, so digits read the same on every device. Fields missing from
            // the pattern keep SimpleDateFormat's defaults.
            return new SimpleDateFormat(TIME_PATTERN, Locale.US).parse(time);
        } catch (ParseException e) {
            // ParseException becomes unchecked, with the bad input in the message.
            throw new IllegalArgumentException("Not a time: " + time, e);
        }
    }

    @Override
    public Date combineDateAndTime(Date date, Date time) {
        // Reads hour and minute from time and copies them onto date's day, zeroing seconds and
        // milliseconds. Example: a date at 15:42:10 combined with a time of 09:30 gives the same
        // day at 09:30:00.000.
        Calendar timeOfDay = Calendar.getInstance();
        timeOfDay.setTime(time);
        Calendar result = Calendar.getInstance();
        result.setTime(date);
        result.set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE));
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result.getTime();
    }

    @Override
    public Date timeOf(String time) {
        return parseTime(time);
    }

    @Override
    public Date combine(Date date, Date time) {
        return combineDateAndTime(date, time);
    }
}
