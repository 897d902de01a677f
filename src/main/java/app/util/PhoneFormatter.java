/*
 * Static helper only; the private constructor prevents instances.
 */
package app.util;

import android.telephony.PhoneNumberUtils;

/**
 * Formats a phone number for display (numbers without a country code are read as Belarusian);
 * a number that cannot be formatted is returned as given.
 */
public final class PhoneFormatter {
    private PhoneFormatter() {
    }

    public static String format(String phone) {
        String formatted = PhoneNumberUtils.formatNumber(phone, "BY");
        // formatNumber returns null when it cannot format the number, hence the fallback to the
        // raw input.
        return formatted != null ? formatted : phone;
    }
}
