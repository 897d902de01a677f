/*
 * Builds a new DefaultTimeFormatter for ChatFragment's timeFormatter lazy, which caches it and
 * uses it as a ConsultTimeHelper in setLastReadTime.
 */
package app.chat.presenter;

import com.pelnerel.garvavo.App;

import java.util.Objects;

import app.di.ServiceLocator;
import app.time.DefaultTimeFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimeFormatterProvider
extends Lambda
implements Function0 {
    public static final TimeFormatterProvider INSTANCE = new TimeFormatterProvider();

    @Override
    public final Object invoke() {
        ServiceLocator locator = App.getDiContainer();
        // A missing container makes requireNonNull throw NullPointerException before any formatter
        // is built.
        Objects.requireNonNull(locator);
        return new DefaultTimeFormatter();
    }

    public TimeFormatterProvider() {
        super(0);
    }
}
