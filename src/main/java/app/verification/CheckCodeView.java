/*
 * The calls a verification presenter makes to render the code screen: countdown, progress, errors,
 * destination text and email hand-back. It also holds the code error kinds.
 */
package app.verification;

import app.mvp.MvpView;

import java.io.Serializable;

public interface CheckCodeView extends MvpView {
    void showCountdown(long secondsLeft);

    void showCodeError(CodeError error);

    void hideCountdown();

    void showProgress(boolean visible);

    void showGetCodeError(Throwable exception, boolean canRetry);

    void hideCodeError();

    void setConfirmEnabled(boolean enabled);

    void showDestination(CodeDestination destinationType);

    void deliverEmail(String email);

    void showConfirmCodeError(Throwable exception);

    /**
     * There are two error kinds, WrongCode and OldCode, each with a shared INSTANCE. showCodeError
     * maps each to its own message.
     */
    abstract class CodeError implements Serializable {
        public CodeError() {}

        public static final class WrongCode extends CodeError {
            public static final CodeError.WrongCode INSTANCE = new CodeError.WrongCode();

            public WrongCode() {
            }
        }

        public static final class OldCode extends CodeError {
            public static final CodeError.OldCode INSTANCE = new CodeError.OldCode();

            public OldCode() {
            }
        }
    }
}
