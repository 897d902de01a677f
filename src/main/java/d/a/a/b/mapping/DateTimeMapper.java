/*
 * Parses strings holding a date and a 24-hour time, year-month-day hour:minute:second, with the US
 * locale and the device's default time zone, creating a fresh formatter on each call.
 */
package d.a.a.b.mapping;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import u.s.c.i;

public final class DateTimeMapper implements Mapper<String, Date> {
    @Override
    public Date map(String data) {
        try {
            i.e(data, "data");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date parse = format.parse(data);
            i.d(parse, "SimpleDateFormat(FULL_DA…T, Locale.US).parse(data)");
            return parse;
        } catch (Throwable throwable) {
            // A ParseException escapes unwrapped even though map declares no checked exception.
            throw rethrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
