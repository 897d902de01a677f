package app.signup.success;

import com.pelnerel.garvavo.App;

import app.format.DateFormatter;

import u.s.c.j;

/**
 * Supplies the shared date formatter lazily, for the fragment's dateFormatter field.
 */
public final class DateFormatterProvider extends j implements u.s.b.a<DateFormatter> {

    public static final DateFormatterProvider INSTANCE = new DateFormatterProvider();

    public DateFormatterProvider() {
        super(0);
    }

    @Override
    public DateFormatter invoke() {
        return App.getDiContainer().getDateFormatter();
    }

}
