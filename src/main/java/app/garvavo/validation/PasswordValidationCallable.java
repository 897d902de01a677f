/*
 * Classifies a non-blank password for PasswordValidationUseCase, using the owner's passwordRegex.
 */
package app.garvavo.validation;

import java.util.concurrent.Callable;

public final class PasswordValidationCallable<V> implements Callable<PasswordValidationUseCase.PasswordResult> {
    public final PasswordValidationUseCase owner;
    public final PasswordValidationUseCase.PasswordArgs args;

    // 少于8位为过短，不符合字母数字规则为无效
    @Override
    public final PasswordValidationUseCase.PasswordResult call() {
        // Length is checked first, so "abc$" gives ShortPassword even though it also fails the
        // regex. "abc$1234" has length 8 and fails the regex, giving InvalidPassword, while
        // "abc12345" gives ValidPassword.
        return this.args.password.length() < 8 ? PasswordValidationUseCase.PasswordResult.ShortPassword.INSTANCE : (!this.owner.passwordRegex.matches(this.args.password) ? PasswordValidationUseCase.PasswordResult.InvalidPassword.INSTANCE : PasswordValidationUseCase.PasswordResult.ValidPassword.INSTANCE);
    }

    public PasswordValidationCallable(PasswordValidationUseCase owner, PasswordValidationUseCase.PasswordArgs args) {
        this.owner = owner;
        this.args = args;
    }
}
