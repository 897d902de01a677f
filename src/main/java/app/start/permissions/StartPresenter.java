/*
 * Decides where the app goes at launch. start runs three checks together: required permissions, a
 * device op permission and first launch. Once all three succeed it acts on the main thread, either
 * closing the activity, asking for the permission, reloading for a first launch, or running an
 * authorization check whose result AuthorizedConsumer handles. Every subscription is added to
 * disposables.
 */
package app.start.permissions;

import app.di.Permissions;
import app.device.XiaomiHelper;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.permission.request.PermissionActionsUseCase;
import app.garvavo.launch.CheckAccessTokenAction;
import app.ui.base.LogoutPresenter;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import kotlin.Triple;

public final class StartPresenter extends LogoutPresenter<PermissionsRouter, StartPresenter.Component, StartPresenter.Args> implements StartView {

    /**
     * Each use case's execute yields a Single of Boolean; isAuthorizedAction runs only after the
     * other three checks pass.
     */
    public final FlowableUseCase<FlowableUseCase.FlowableArgs, Boolean> isFirstLaunchAction;
    public final FlowableUseCase<CheckAccessTokenAction.CheckAccessTokenArgs, Boolean> isAuthorizedAction;
    public final FlowableUseCase<PermissionActionsUseCase.Args, Boolean> allPermissionsGrantedAction;
    public final XiaomiHelper xiaomiHelper;

    public StartPresenter(
            Component component,
            Args args,
            AppRouter globalRouter,
            FlowableUseCase<FlowableUseCase.FlowableArgs,
                    Boolean> checkIsFirstLaunchAction,
            FlowableUseCase<CheckAccessTokenAction.CheckAccessTokenArgs,
                    Boolean> checkIsAuthorizedAction,
            FlowableUseCase<PermissionActionsUseCase.Args,
                    Boolean> checkAllPermissionsGranted,
            XiaomiHelper xiaomiHelper) {
        super(component, args, globalRouter);
        this.isFirstLaunchAction = checkIsFirstLaunchAction;
        this.isAuthorizedAction = checkIsAuthorizedAction;
        this.allPermissionsGrantedAction = checkAllPermissionsGranted;
        this.xiaomiHelper = xiaomiHelper;
    }

    public static final class Args implements PresenterArgs {
    }

    public static final class Component implements PresenterState {
    }

    @Override
    public void openSettings() {
        globalRouter.startActivityIntent(xiaomiHelper.getPermissionSettingsIntent());
    }

    /**
     * When isMiuiDevice is false the second check is simply true; otherwise checkOpPermission runs
     * right away inside start, since Single.just takes an already computed value instead of
     * deferring the call.
     */
    @Override
    public void start() {
        Single<Boolean> s1 = allPermissionsGrantedAction
                .execute(new PermissionActionsUseCase.Args(Permissions.REQUIRED_PERMISSIONS));

        // 10020 is the MIUI op code OP_SHOW_WHEN_LOCKED
        Single<Boolean> s2 = xiaomiHelper.isMiuiDevice()
                ? Single.just(xiaomiHelper.checkOpPermission(10020))
                : Single.just(true);

        Single<Boolean> s3 = isFirstLaunchAction
                .execute(new FlowableUseCase.FlowableArgs());

        // zip waits for all three Singles; if any fails, the error goes to
        // Functions.ON_ERROR_MISSING and none of the branches below runs.
        Disposable subscription = Single
                .zip(s1, s2, s3, (t1, t2, t3) -> new Triple<>(t1, t2, t3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    boolean permissionsGranted = pair.getFirst();
                    boolean xiaomiGranted = pair.getSecond();
                    boolean isFirstLaunch = pair.getThird();
                    // Branches are checked in order, so the first failing condition wins: for
                    // (true, false, true) the permission request is shown and the first-launch
                    // reload never happens, and missing permissions close the activity whatever
                    // the others say.
                    if (!permissionsGranted) {
                        globalRouter.finishActivity();
                    } else if (!xiaomiGranted) {
                        requireUi().showPermissionRequest();
                    } else if (isFirstLaunch) {
                        globalRouter.reload();
                        globalRouter.setCameraEnabled(false);
                    } else {
                        // The authorization check is nested in the outer callback, so it starts
                        // only for a returning user with every check passed; its result comes back
                        // on the main thread.
                        Disposable disposable = isAuthorizedAction
                                .execute(new CheckAccessTokenAction.CheckAccessTokenArgs())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new AuthorizedConsumer<>(this), Functions.ON_ERROR_MISSING);
                        // This inner subscription is added separately, since it is created after
                        // the outer one was registered.
                        DisposableKt.addTo(disposable, disposables);
                    }
                }, Functions.ON_ERROR_MISSING);
        DisposableKt.addTo(subscription, disposables);
    }
}
