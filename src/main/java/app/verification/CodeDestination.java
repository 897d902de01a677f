/*
 * Describes where a verification code is sent: an SMS phone number with a password, an email
 * address for changing or confirming, or a restore destination whose kind comes from LoginType.
 * The types are Serializable so they can travel as a fragment argument. showDestination picks the
 * text to show by checking the subclass.
 */
package app.verification;

import java.io.Serializable;
import java.util.Objects;

public abstract class CodeDestination implements Serializable {
    public CodeDestination() {}

    /**
     * Sms and Restore compare by all their fields, with null fields equal to each other.
     */
    public static final class Sms extends CodeDestination {
        public final String phoneNumber;
        public final String password;

        public Sms(String phoneNumber, String password) {
            this.phoneNumber = phoneNumber;
            this.password = password;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CodeDestination.Sms) {
                    CodeDestination.Sms other = (CodeDestination.Sms) o;
                    if (Objects.equals(phoneNumber, other.phoneNumber) && Objects.equals(password, other.password)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 31 times the phone hash plus the password hash, with null counted as 0.
            // For example, both null gives 0.
            int result = (phoneNumber != null ? phoneNumber.hashCode() : 0) * 31;
            return result + (password != null ? password.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SMS(phoneNumber=" + phoneNumber + ", password=" + password + ")";
        }
    }

    /**
     * The destination string is an email or a phone number, depending on loginType.
     */
    public static final class Restore extends CodeDestination {
        public final String destination;
        public final LoginType loginType;

        public Restore(String destination, LoginType loginType) {
            this.destination = destination;
            this.loginType = loginType;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CodeDestination.Restore) {
                    CodeDestination.Restore other = (CodeDestination.Restore) o;
                    if (Objects.equals(destination, other.destination) && Objects.equals(loginType, other.loginType)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (destination != null ? destination.hashCode() : 0) * 31;
            return result + (loginType != null ? loginType.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Restore(destination=" + destination + ", loginType=" + loginType + ")";
        }
    }

    /**
     * The Email subclasses do not override equals, so two of them with the same address compare by
     * reference.
     */
    public abstract static class Email extends CodeDestination {
        public final String email;

        public Email(String email) {
            this.email = email;
        }

        public static final class Change extends CodeDestination.Email {
            public Change(String email) {
                super(email);
            }
        }

        public static final class Confirm extends CodeDestination.Email {
            public Confirm(String email) {
                super(email);
            }
        }
    }
}
