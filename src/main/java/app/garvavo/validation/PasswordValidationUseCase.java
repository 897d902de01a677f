/*
 * Validates a password and emits exactly one PasswordResult. A blank password yields EmptyPassword
 * at once. Any other password goes to PasswordValidationCallable, which checks length and then
 * passwordRegex. Every result is a shared singleton, so callers can test results with instanceof
 * or by identity.
 */
package app.garvavo.validation;

import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;

/** 密码验证用例 */
public final class PasswordValidationUseCase implements FlowableUseCase {

    public final Scheduler scheduler;
    /**
     * Accepts only ASCII letters and digits. The * would also accept an empty string, but blank
     * input never reaches this regex because execute handles it first.
     */
    public final Regex passwordRegex;

    public PasswordValidationUseCase(Scheduler scheduler) {
        this.scheduler = scheduler;
        this.passwordRegex = new Regex("^[a-zA-Z0-9]*$");
    }

    @Override
    public final Single execute(FlowableArgs args) {
        PasswordArgs passwordArgs = (PasswordArgs) args;
        Single result;
        // isBlank is true for empty or whitespace-only text, so "   " yields EmptyPassword rather
        // than ShortPassword.
        if (kotlin.text.StringsKt.isBlank(passwordArgs.password)) {
            // This branch has no subscribeOn, so the constant result is produced on the
            // subscribing thread; only the other branch moves to the scheduler.
            result = new SingleFromCallable(EmptyPasswordCallable.INSTANCE);
            return result;
        } else {
            result =
                    new SingleFromCallable(new PasswordValidationCallable(
                                    PasswordValidationUseCase.this,
                                    passwordArgs))
                            .subscribeOn(this.scheduler);
            return result;
        }
    }


    public static final class PasswordArgs extends FlowableUseCase.FlowableArgs {
        public final String password;

        public PasswordArgs(String pass) {
            this.password = pass;
        }
    }

    /**
     * Outcome set for execute; each subclass exposes one INSTANCE, and none carries data.
     */
    public static abstract class PasswordResult{
        public PasswordResult(DefaultConstructorMarker marker) {
        }

        public PasswordResult() {
        }

        public static final class ValidPassword extends PasswordResult {
            public static final ValidPassword INSTANCE = new ValidPassword();

            public ValidPassword() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class EmptyPassword extends PasswordResult {
            public static final EmptyPassword INSTANCE = new EmptyPassword();

            public EmptyPassword() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class ShortPassword extends PasswordResult {
            public static final ShortPassword INSTANCE = new ShortPassword();

            public ShortPassword() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class InvalidPassword extends PasswordResult {
            public static final InvalidPassword INSTANCE = new InvalidPassword();

            public InvalidPassword() {
                super((DefaultConstructorMarker) null);
            }
        }
    }


}
