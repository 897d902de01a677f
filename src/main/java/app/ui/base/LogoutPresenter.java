/*
 * Presenter base class that signs the user out through a lazily resolved completable use case and
 * then asks the global router to refresh. logout() runs the use case and moves the result to the
 * Android main thread. On completion it calls setRefreshing(true); on failure it only logs, so the
 * router is left unchanged. The use case comes from LogoutServiceProvider the first time logout
 * runs and is reused by later calls.
 */
package app.ui.base;

import android.util.Log;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.mvp.BasePresenter;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.usecase.CompletableUseCase;
import app.navigation.AppRouter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Базовый presenter с выходом: выполняет локальный выход и затем вызывает setRefreshing(true) у глобального router.
 */
public abstract class LogoutPresenter<UI, STATE extends PresenterState, ARGS extends PresenterArgs>
        extends BasePresenter<UI, STATE, ARGS>
        implements LogoutView<UI> {
    public final AppRouter globalRouter;
    /**
     * Resolved at most once per presenter, so every logout call on this presenter uses the same
     * use case instance.
     */
    public final Lazy<CompletableUseCase<CompletableUseCase.CompletableArgs>> logoutService;

    public LogoutPresenter(STATE initialState, ARGS args, AppRouter globalRouter) {
        super(initialState, args);
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(globalRouter, "globalRouter");
        this.globalRouter = globalRouter;
        this.logoutService = LazyKt.lazy(LogoutServiceProvider.INSTANCE);
    }

    private final class LocalLogoutAction implements Action {
        @Override
        public void run() {
            // Runs on the main thread because of observeOn in logout, so the router is touched
            // only from the UI thread.
            LogoutPresenter.this.globalRouter.setRefreshing(true);
        }
    }

    private final class LocalLogoutErrorAction implements Consumer<Throwable> {
        @Override
        public void accept(Throwable it) {
            // The log tag is the simple name of the runtime subclass, so each entry shows which
            // presenter's logout failed.
            Log.e(Reflection.getOrCreateKotlinClass(LogoutPresenter.this.getClass()).getSimpleName(),
                    it.getMessage(), it);
        }
    }

    @Override
    public void logout() {
        Disposable disposable = ((CompletableUseCase) this.logoutService.getValue())
                .execute(new CompletableUseCase.CompletableArgs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalLogoutAction(), new LocalLogoutErrorAction());
        Intrinsics.checkNotNullExpressionValue(disposable, "localLogOutAction(Comple…eName, it.message, it) })");
        // Adding the subscription to the inherited disposables container lets it be cancelled
        // along with the presenter's other subscriptions. Each logout call adds a new one.
        DisposableKt.addTo(disposable, disposables);
    }
}
