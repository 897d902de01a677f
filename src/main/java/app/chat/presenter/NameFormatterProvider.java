/*
 * Reads the NameFormatter held in the locator's own lazy field; ChatFragment's nameFormatter lazy
 * calls this once, and showMessageSource then uses the result to build the doctor's displayed
 * name.
 */
package app.chat.presenter;

import com.pelnerel.garvavo.App;

import app.format.NameFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public  final class NameFormatterProvider
extends Lambda
implements Function0 {
    public static final NameFormatterProvider INSTANCE = new NameFormatterProvider();

    @Override
    public final Object invoke() {
        return (NameFormatter) App.getDiContainer().nameFormatter.getValue();
    }

    public NameFormatterProvider() {
        super(0);
    }
}
