/*
 * Supplies the fragment's lazy DateFormatter. It fetches the formatter from the app's DI container
 * through createAppNotifier when the lazy value is first read.
 */
package app.consult.cancel;

import com.pelnerel.garvavo.App;

import app.format.DateFormatter;

import kotlin.jvm.internal.Lambda;

public final class DateFormatterProvider extends Lambda<DateFormatter> implements kotlin.jvm.functions.Function0<DateFormatter> {
    public static final DateFormatterProvider INSTANCE = new DateFormatterProvider();

    @Override
    public DateFormatter invoke() {
        return App.getDiContainer().createAppNotifier();
    }

    public DateFormatterProvider() {
        super(0);
    }
}
