/*
 * Cleans and checks a phone number lazily inside a Single, so nothing runs until subscription; a
 * null number makes the Single fail with the exception.
 */
package app.di;

import app.service.InternationalFormat;
import app.service.InternationalFormatter;

import io.reactivex.rxjava3.core.Single;

/**
 * Brings a typed phone number to the international "+digits" form. Spaces, dashes, dots and
 * brackets are dropped; for region "BY" a local number (9 digits, or 80 and 9 digits) gets the
 * country code 375. A result of 10 to 15 digits succeeds, anything else fails with the input.
 */
public final class DigitsPhoneFormatter implements InternationalFormatter {
    @Override
    public Single<InternationalFormat> formatNumber(String number, String region) {
        return Single.fromCallable(() -> {
            String digits = number.replaceAll("[\\s().-]", "");
            // Only one leading plus is stripped; a plus anywhere else fails the digit check below.
            boolean international = digits.startsWith("+");
            if (international) {
                digits = digits.substring(1);
            }
            // Empty input also fails here and returns the input unchanged.
            if (!digits.matches("\\d+")) {
                return new InternationalFormat(false, number);
            }
            if (!international && "BY".equalsIgnoreCase(region)) {
                // Example: "80 29 111 22 33" cleans to 11 digits starting with 80 and becomes
                // 375291112233, 12 digits, so "+375291112233" succeeds.
                if (digits.length() == 11 && digits.startsWith("80")) {
                    digits = "375" + digits.substring(2);
                } else if (digits.length() == 9) {
                    digits = "375" + digits;
                }
            }
            // The length is counted after the country code has been added.
            boolean valid = digits.length() >= 10 && digits.length() <= 15;
            return new InternationalFormat(valid, valid ? "+" + digits : number);
        });
    }
}
