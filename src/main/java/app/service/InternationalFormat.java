/*
 * Immutable result of formatting a phone number: a success flag and the number string. Equality
 * and hashing use both fields.
 */
package app.service;

import u.s.c.i;

public final class InternationalFormat {
    public final String number;
    public final boolean success;

    public InternationalFormat(boolean z, String str) {
        i.e(str, "number");
        this.success = z;
        this.number = str;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal right away. Otherwise both fields must match.
        if (this != o) {
            if (o instanceof InternationalFormat) {
                InternationalFormat other = (InternationalFormat) o;
                if (success == other.success && i.a(number, other.number)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The flag counts as 1 or 0, times 31, plus the number's hash. For example, success=true
        // with number "1" gives 31 + 49 = 80.
        int result = (success ? 1 : 0) * 31;
        return result + (number != null ? number.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "InternationalFormat(success=" + success + ", number=" + number + ")";
    }
}
