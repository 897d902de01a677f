/*
 * Adapts the shared new-password presenter to a reset that carries a destination and a hash. It
 * supplies the initial state and packs those two values, together with the entered password and
 * its repeat, into the change request. On success it only disables the camera through the global
 * router. The overridden hooks are declared by NewPasswordBasePresenter.
 */
package app.newpass;

import app.contact.ContactState;
import app.feature.newpassword.NewPasswordBasePresenter;
import app.feature.newpassword.NewPasswordPresenter;
import app.feature.newpassword.NewPasswordView;
import app.navigation.AppRouter;
import app.garvavo.login.PasswordChangeUseCase;
import app.garvavo.validation.PasswordValidationUseCase;
import app.usecase.FlowableUseCase;
import app.util.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class NewPassPresenter extends NewPasswordBasePresenter<NewPasswordView, NewPasswordBasePresenter.NewPasswordState, NewPassPresenter.NewPassArgs, PasswordChangeUseCase.PasswordChangeArgs> implements NewPasswordPresenter<NewPasswordView> {

    public NewPassPresenter(NewPassState prevState, NewPassArgs args, AppRouter globalRouter, FlowableUseCase<PasswordValidationUseCase.PasswordArgs, PasswordValidationUseCase.PasswordResult> checkIsValidPasswordAction, FlowableUseCase<PasswordChangeUseCase.PasswordChangeArgs, ContactState> calmeTraAction) {
        super(prevState, args, globalRouter, checkIsValidPasswordAction, calmeTraAction);
    }

    @Override
    public NewPasswordBasePresenter.NewPasswordState createInitialState() {
        return new NewPassState();
    }

    @Override
    public boolean isFormValid() {
        // The form is reported valid without checking any of its fields here.
        return true;
    }

    @Override
    public PasswordChangeUseCase.PasswordChangeArgs createNewPasswordArgs() {
        // The password and its repeat are read from the current state at call time, so the request
        // carries what was last entered; the cast requires arguments to be a NewPassArgs.
        return new PasswordChangeUseCase.PasswordChangeArgs(((NewPassArgs) arguments).destination, requireState().password, requireState().repeatPassword, ((NewPassArgs) arguments).hash);
    }

    @Override
    public void navigateToSuccess() {
        globalRouter.setCameraEnabled(false);
    }

    /**
     * An immutable carrier for the two extras, compared by value.
     */
    public static final class NewPassArgs extends NewPasswordBasePresenter.NewPasswordArgs {
        public final String destination;
        public final String hash;

        public NewPassArgs(String destination, String hash) {
            this.destination = destination;
            this.hash = hash;
        }

        @Override
        public boolean equals(Object any) {
            // Two instances are equal when both fields match, with null matching null.
            if (this != any) {
                if (any instanceof NewPassArgs) {
                    NewPassArgs newPassArgs = (NewPassArgs) any;
                    return Intrinsics.areEqual(destination, newPassArgs.destination) && Intrinsics.areEqual(hash, newPassArgs.hash);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String destination = this.destination;
            // The hash is 31 times destination's hash plus hash's hash, with null counted as 0;
            // for example, both null gives 0, and a null destination with a hash of 5 gives 5.
            int hash = (destination != null ? destination.hashCode() : 0) * 31;
            String hash1 = this.hash;
            return hash + (hash1 != null ? hash1.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = Strings.newBuilder("Args(destination=");
            builder.append(destination);
            builder.append(", hash=");
            return Strings.appendTwoAndBuild(builder, hash, ")");
        }
    }

    public static final class NewPassState extends NewPasswordBasePresenter.NewPasswordState {
        public NewPassState() {
            super(false, false, null, null, null, null, 63);
        }
    }
}
