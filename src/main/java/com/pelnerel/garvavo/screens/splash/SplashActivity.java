/*
 * Builds the start screen's presenter from parts taken from the DI container. These are a
 * first-launch check backed by the "firstLaunch" preference, an access-token check, a
 * permission-request use case and a device permission checker built with the audio manager. The
 * screen also serves as the permissions router. showPermissionRequest opens a dialog tagged
 * "DLG_XIAOMI_PERMISSIONS", and onDialogAction answers that tag by opening settings or closing the
 * app's activities. Other dialogs go to the base class. Any request for a view binding throws.
 */
package com.pelnerel.garvavo.screens.splash;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.LayoutInflater;

import com.pelnerel.garvavo.App;

import app.common.DialogHelper;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.state.UnexpectedStateException;
import app.dialog.ErrorDialogs;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.usecase.FlowableUseCase;
import app.di.ServiceLocator;
import app.device.MiuiPermissionChecker;
import app.garvavo.launch.CheckAccessTokenAction;
import app.garvavo.launch.IsFirstLaunchAction;
import app.permission.request.PermissionAction;
import app.permission.request.PermissionActionsUseCase;
import app.permission.request.RequestPermissionsUseCase;
import app.navigation.AppRouter;
import app.start.permissions.PermissionsRouter;
import app.start.permissions.StartPresenter;
import app.start.permissions.StartView;
import app.prefs.BooleanPreference;
import app.ui.base.BaseUnauthorizedFragment;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import mts2doc.garvavo.R;

import io.reactivex.rxjava3.core.Scheduler;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

public final class SplashActivity extends BaseUnauthorizedFragment
        implements PermissionsRouter {

    /**
     * The error dialog helper is created on the first getValue, not when the screen is
     * constructed, and is then reused.
     */
    public final Lazy dialogHost = kotlin.LazyKt.lazy(new ErrorDialogsFactory());

    @Override
    public Presenter createPresenter(Serializable preState) {

        ServiceLocator container = App.getDiContainer();
        Objects.requireNonNull(container);
        i.e(this, "activity");
        // Restored state is passed on only if it is a StartPresenter.Component; otherwise the
        // presenter gets null.
        StartPresenter.Component state = preState instanceof StartPresenter.Component ? (StartPresenter.Component) preState : null;
        StartPresenter.Args args = new StartPresenter.Args();
        AppRouter router = container.createUiHelper(this, null, null);
        SharedPreferences preferences = container.getAppSettingsPrefs();
        i.d(preferences, "appSettingsPrefs");
        // The default of true means that, when no value is stored yet, the app counts as on its
        // first launch.
        BooleanPreference firstLaunchPreference = new BooleanPreference(preferences, "firstLaunch", true);
        // This one io scheduler is shared by both launch actions and the permission use case.
        Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        i.d(scheduler, "Schedulers.io()");
        IsFirstLaunchAction isFirstLaunchAction = new IsFirstLaunchAction(firstLaunchPreference, scheduler);

        CheckAccessTokenAction checkAccessTokenAction = new CheckAccessTokenAction(
                scheduler,
                container.createAccessTokenStore()
        );

        FlowableUseCase<RequestPermissionsUseCase.Args, List<Pair<String, PermissionAction>>> requestPermissionsUseCase = container.createAppointmentsHelper(
                this);

        return new StartPresenter(
                state, args, router,
                isFirstLaunchAction,
                checkAccessTokenAction,
                new PermissionActionsUseCase(requestPermissionsUseCase, scheduler),
                new MiuiPermissionChecker(container.context, (AudioManager) container.audioManager.getValue())
        );
    }

    @Override
    public Function1<LayoutInflater, androidx.viewbinding.ViewBinding> getBindingInflater() {
        // Any call throws UnexpectedStateException.
        throw sneakyThrow(new UnexpectedStateException("Must not be used here", null, 2));
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialog, DialogAction whichButton) {
        String tag = dialog.getTag();
        // The hash comparison is only a quick filter; equals still decides whether the tag
        // matches.
        if (tag != null && tag.hashCode() == 776322656 && tag.equals("DLG_XIAOMI_PERMISSIONS")) {
            // Positive opens settings through the presenter. Dismiss finishes this activity and
            // those below it in the task. Any other action on this dialog does nothing here.
            if (i.a(whichButton, DialogAction.Positive.INSTANCE)) {
                ((StartView)getPresenter()).openSettings();
            } else if (i.a(whichButton, DialogAction.Dismiss.INSTANCE)) {
                finishAffinity();
            }
        }
        else {
            // Dialogs with any other tag, or with no tag, go to the base handler.
            super.onDialogAction(dialog, whichButton);
        }
    }

    private final class ErrorDialogsFactory extends Lambda<ErrorDialogs> implements Function0<ErrorDialogs> {
        ErrorDialogsFactory() {
            super(0);
        }

        @Override
        public ErrorDialogs invoke() {
            // The helper is bound to this activity and is built on the first read of dialogHost.
            return App.getDiContainer().createErrorDialogs(SplashActivity.this, null);
        }
    }

    @Override
    public void showPermissionRequest() {
        // The buttons are the exit label and the go-to-settings label. The tag must match the one
        // checked in onDialogAction, or button presses fall through to the base handler.
        DialogHelper.showMessageDialog(
                (ErrorDialogs) dialogHost.getValue(),
                R.string.perm_title_xiaomi,
                R.string.perm_message_xiaomi,
                R.string.error_dialog_exit,
                R.string.permission_go_to_settings,
                "DLG_XIAOMI_PERMISSIONS",
                false, 32,
                null
        );
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
