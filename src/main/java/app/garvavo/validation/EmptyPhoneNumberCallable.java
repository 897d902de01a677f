/*
 * Supplies the EmptyPhoneNumber result that PhoneNumberFormatUseCase emits for a blank number. It
 * is stateless, so all callers share the single INSTANCE.
 */
package app.garvavo.validation;

import java.util.concurrent.Callable;

public final class EmptyPhoneNumberCallable<V> implements Callable<PhoneNumberFormatUseCase.PhoneFormatResult> {
    public EmptyPhoneNumberCallable() {
    }

    @Override
    public final PhoneNumberFormatUseCase.PhoneFormatResult call() {
        return PhoneNumberFormatUseCase.PhoneFormatResult.EmptyPhoneNumber.INSTANCE;
    }

    public static final EmptyPhoneNumberCallable INSTANCE = new EmptyPhoneNumberCallable<>();
}
