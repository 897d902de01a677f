/*
 * The two kinds of login a restore code may target. Each is a stateless marker with a shared
 * INSTANCE, checked by subclass type.
 */
package app.verification;

import java.io.Serializable;

public abstract class LoginType implements Serializable {
    public LoginType() {}

    public static final class Phone extends LoginType {
        public static final LoginType.Phone INSTANCE = new LoginType.Phone();

        public Phone() {
        }
    }

    public static final class Email extends LoginType {
        public static final LoginType.Email INSTANCE = new LoginType.Email();

        public Email() {
        }
    }
}
