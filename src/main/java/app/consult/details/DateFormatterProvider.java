/*
 * Supplies the DateFormatter behind MiroTecFragment's lazy dateFormatter field: invoke asks the
 * app's DI container through createAppNotifier, and the lazy runs it on first use.
 */
package app.consult.details;

import com.pelnerel.garvavo.App;

import app.format.DateFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DateFormatterProvider extends Lambda<DateFormatter> implements Function0<DateFormatter> {


    public static final DateFormatterProvider instance = new DateFormatterProvider();


    public DateFormatterProvider() {
        super(0);
    }

    @Override
    public DateFormatter invoke() {
        return App.getDiContainer()
                .createAppNotifier();
    }
}
