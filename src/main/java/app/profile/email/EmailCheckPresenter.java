/*
 * Performs one navigation step when first created. Depending on isGotoEdit, it sends the user
 * either to the rating dialog or to the my-data step, and after that it does nothing. Args carry
 * the user and that flag and give value-style equals, hashCode and toString. State holds no data;
 * whether one was passed in decides if navigation happens.
 */
package app.profile.email;

import app.mvp.MvpView;
import app.model.User;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmailCheckPresenter extends LogoutPresenter<MvpView, EmailCheckPresenter.State, EmailCheckPresenter.Args> implements LogoutView<MvpView> {
    public EmailCheckPresenter(@Nullable EmailCheckPresenter.State state, @NotNull EmailCheckPresenter.Args args, @NotNull AppRouter globalRouter) {
        super(state, args, globalRouter);
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(globalRouter, "globalRouter");
        EmailCheckPresenter.State initialState;
        if (state != null) {
            initialState = state;
        } else {
            initialState = new EmailCheckPresenter.State();
        }

        this.state = initialState;
        // Navigation happens only when no saved state was passed in, so a presenter rebuilt from
        // saved state does not open the next step a second time.
        if (state == null) {
            if (args.isGotoEdit) {
                User user = args.user;
                // The router must actually be an AppNavigator, or the cast throws
                // ClassCastException.
                AppNavigator navigator = (AppNavigator)globalRouter;
                navigator.showRatingDialog(user, false, null);
            } else {
                User user = args.user;
                AppNavigator navigator = (AppNavigator)globalRouter;
                navigator.showMyDataStep(user);
            }
        }

    }

    public static final class State implements PresenterState {
    }

    public static final class Args implements PresenterArgs {
        @NotNull
        public final User user;
        public final boolean isGotoEdit;

        public Args(@NotNull User user, boolean isGotoEdit) {
            Intrinsics.checkNotNullParameter(user, "user");
            this.user = user;
            this.isGotoEdit = isGotoEdit;
        }

        @NotNull
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            return builder.append("Args(user=").append(this.user).append(", isGotoEdit=").append(this.isGotoEdit).append(")").toString();
        }

        @Override
        public int hashCode() {
            // Example: with a user hashing to 10 and isGotoEdit true, the result is 10 * 31 + 1 =
            // 311; with the flag false it is 310.
            int userHash = this.user != null ? ((Object)this.user).hashCode() : 0;
            return userHash * 31 + (this.isGotoEdit ? 1 : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // The same reference is equal at once. Otherwise other must be an Args with a user
            // equal by areEqual and the same flag.
            if (this != other) {
                if (other instanceof EmailCheckPresenter.Args) {
                    EmailCheckPresenter.Args that = (EmailCheckPresenter.Args)other;
                    if (!Intrinsics.areEqual(this.user, that.user) || this.isGotoEdit != that.isGotoEdit) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }
    }
}
