/*
 * Converts an InternationalFormat from the formatter into a PhoneFormatResult. A true success flag
 * yields a ValidPhoneNumber holding the formatted number; otherwise the result is the shared
 * InvalidPhoneNumber. It is stateless, so PhoneNumberFormatUseCase reuses one INSTANCE.
 */
package app.garvavo.validation;

import app.service.InternationalFormat;

import io.reactivex.rxjava3.functions.Function;

public final class PhoneFormatMapper<T, R> implements Function {
    public static final PhoneFormatMapper INSTANCE = new PhoneFormatMapper();

    @Override
    public Object apply(Object t) {
        InternationalFormat it = (InternationalFormat)t;
        return it.success ? new PhoneNumberFormatUseCase.PhoneFormatResult.ValidPhoneNumber(it.number) : PhoneNumberFormatUseCase.PhoneFormatResult.InvalidPhoneNumber.INSTANCE;
    }

    public PhoneFormatMapper() {
    }
}
