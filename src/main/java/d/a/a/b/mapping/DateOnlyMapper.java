/*
 * Parses date-only strings of the form year-month-day with the US locale. A new formatter is
 * created on each call, and any parse error leaves map unchanged.
 */
package d.a.a.b.mapping;

import app.network.api.error.BackendException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import u.s.c.i;

public final class DateOnlyMapper implements Mapper<String, Date> {
    @Override
    public Date map(String data) {
        try {
            i.e(data, "data");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date parse = format.parse(data);
            if (parse != null) {
                return parse;
            } else {
                throw new BackendException("Date can't be parsed");
            }
        } catch (Throwable throwable) {
            // Rethrows everything as is, including the checked ParseException and the
            // BackendException above.
            throw rethrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
