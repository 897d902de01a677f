/*
 * Supplies the app-wide date formatter from the DI container when invoked, as a zero-argument
 * function that the fragment wraps in a lazy initializer.
 */
package app.signup.success;

import com.pelnerel.garvavo.App;

import app.format.DateFormatter;

import kotlin.jvm.internal.Lambda;

public final class DateFormatterProvider extends Lambda<DateFormatter> implements kotlin.jvm.functions.Function0<DateFormatter> {

    public static final DateFormatterProvider INSTANCE = new DateFormatterProvider();

    public DateFormatterProvider() {
        // 0 is the function's arity.
        super(0);
    }

    @Override
    public DateFormatter invoke() {
        return App.getDiContainer().getDateFormatter();
    }

}
