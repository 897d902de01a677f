/*
 * Presenter behind WorkView. When startWork is called, it runs the use case that records the
 * launch. Once that completes on the main thread, it switches refreshing and the camera off
 * through the global router. stop clears the inherited disposables and disposes the subscription
 * kept from startWork.
 */
package app.braverio.work;

import app.ui.base.LogoutPresenter;
import app.navigation.AppRouter;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.usecase.CompletableUseCase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.rxjava3.disposables.Disposable;

import u.s.c.i;

public final class WorkPresenter
    extends LogoutPresenter<Object, WorkPresenter.WorkArgs, WorkPresenter.WorkResult>
    implements WorkView {

  @NotNull public final CompletableUseCase<CompletableUseCase.CompletableArgs> setWasLaunchedAction;
  /**
   * Holds the subscription from the latest startWork call, and stays null until startWork first
   * runs.
   */
  @Nullable public Disposable disposable;

  @Override
  public void stop() {
    disposables.clear();
    Disposable current = disposable;
    if (current != null) {
      current.dispose();
    }
  }

  public WorkPresenter(@Nullable WorkArgs state, @NotNull WorkResult args,
      @NotNull AppRouter globalRouter,
      @NotNull CompletableUseCase<CompletableUseCase.CompletableArgs> setWasLaunchedAction) {
    super(state, args, globalRouter);
    i.e(args, "args");
    i.e(globalRouter, "globalRouter");
    i.e(setWasLaunchedAction, "setWasLaunchedAction");
    this.setWasLaunchedAction = setWasLaunchedAction;
  }

  @Override public void startWork() {
      // The completion action runs on the Android main thread and only on success, so the router
      // is not touched if the use case fails.
      disposable = setWasLaunchedAction.execute(new CompletableUseCase.CompletableArgs())
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new io.reactivex.rxjava3.functions.Action() {
            @Override public final void run() {
              globalRouter.setRefreshing(false);
              globalRouter.setCameraEnabled(false);
            }
          });
  }

  public static final class WorkArgs implements PresenterState {}
  public static final class WorkResult implements PresenterArgs {}
}
