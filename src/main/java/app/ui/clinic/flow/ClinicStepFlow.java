/*
 * Presenter that holds an empty state and, when created without a restored state, sends the global
 * router to the registration data screen; its args and state classes carry no data.
 */
package app.ui.clinic.flow;

import app.mvp.MvpView;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;

import kotlin.jvm.internal.Intrinsics;

public final class ClinicStepFlow extends LogoutPresenter<MvpView, ClinicStepFlow.ClinicStepState, ClinicStepFlow.ClinicStepArgs> implements LogoutView<MvpView> {

    public static final class ClinicStepArgs implements PresenterArgs {
    }

    public static final class ClinicStepState implements PresenterState {
    }

    public ClinicStepFlow(ClinicStepState initialState, ClinicStepArgs args, final AppRouter globalRouter) {
        super(initialState, args, globalRouter);
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(globalRouter, "globalRouter");
        // A restored state is kept as is, so recreation does not navigate again; the router must
        // be an AppNavigator or the cast below throws ClassCastException.
        state = initialState != null ? initialState : new ClinicStepState();
        // A fresh start (no restored state) opens the registration data screen
        if (initialState == null) {
            ((AppNavigator) globalRouter).showRegistrationData();
        }
    }
}
