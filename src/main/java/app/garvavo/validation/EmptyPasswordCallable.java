/*
 * Supplies the EmptyPassword result for PasswordValidationUseCase when the password is blank. It
 * holds no state, so one shared INSTANCE serves every call.
 */
package app.garvavo.validation;

import java.util.concurrent.Callable;

public final class EmptyPasswordCallable<V> implements Callable<PasswordValidationUseCase.PasswordResult> {
    public static final EmptyPasswordCallable INSTANCE = new EmptyPasswordCallable();

    @Override
    public final PasswordValidationUseCase.PasswordResult call() {
        return PasswordValidationUseCase.PasswordResult.EmptyPassword.INSTANCE;
    }

    public EmptyPasswordCallable() {
    }
}
