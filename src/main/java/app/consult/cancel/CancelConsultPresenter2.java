/*
 * Drives the screen for cancelling an active consultation ticket. It shows the ticket's doctor,
 * time, mode and target, loads the list of cancel reasons, tracks which reason the user picked,
 * and sends the cancel request with that reason. Loading and cancel results arrive through Rx use
 * cases observed on the main thread. Those results update a shared state object that can be passed
 * back in, so start can rebuild the screen from it.
 */
package app.consult.cancel;

import android.util.Log;

import app.common.DialogHelper;
import app.time.ConsultTimeHelper;
import app.contact.status.StatusState;
import app.logging.ErrorLogger;
import app.model.CancelReason;
import app.model.ConnectionType;
import app.model.Ticket;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.state.UnexpectedStateException;
import app.garvavo.profile.TicketStatusUseCase.TicketStatusArgs;
import app.ui.base.LogoutPresenter;
import app.ui.consult.ConsultMode;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class CancelConsultPresenter2 extends LogoutPresenter<CancelConsultView, CancelConsultPresenter2.CancelConsultState, CancelConsultPresenter2.CancelConsultArgs> implements CancelConsultPresenter {

  public final FlowableUseCase<FlowableArgs, List<CancelReason>> cancelReasonsAction;
  public final ConsultTimeHelper timeHelper;
  public final FlowableUseCase<TicketStatusArgs, StatusState> cancelTicketAction;
  public final ErrorLogger log;

  /**
   * True until the first start call fills the view. It is set per presenter instance, so a
   * presenter built from saved state still redraws everything once.
   */
  public boolean needsStart;

  public static final class CancelConsultArgs implements PresenterArgs {

    // Активный тикет
    public final Ticket ticket;

    public CancelConsultArgs(Ticket ticket) {
      this.ticket = ticket;
    }
  }

  public static final class CancelConsultState implements PresenterState {

    // Активный тикет
    public final Ticket ticket;
    // Доступные причины отмены
    public List<CancelReason> reasons;
    // Была ошибка загрузки причин отмены
    public boolean loadFailed;
    // Идентификатор выбранной причины отмены
    public Integer selectedReason;

    public CancelConsultState(Ticket ticket, List<CancelReason> reasons, boolean loadFailed, Integer selectedReason) {
      this.ticket = ticket;
      this.reasons = null;
      this.loadFailed = loadFailed;
      this.selectedReason = null;
    }
  }

  public CancelConsultPresenter2(CancelConsultState state, CancelConsultArgs args, AppRouter globalRouter,
      FlowableUseCase<FlowableArgs, List<CancelReason>> getCancelReasonsAction,
      ConsultTimeHelper timeHelper, FlowableUseCase<TicketStatusArgs, StatusState> cancelTicketAction, ErrorLogger log) {
    super(state, args, globalRouter);

    this.cancelReasonsAction = getCancelReasonsAction;
    this.timeHelper = timeHelper;
    this.cancelTicketAction = cancelTicketAction;
    this.log = log;

    this.needsStart = true;

    // A null state means a fresh screen, which begins from the args ticket with no reasons, no
    // load failure and no selection.
    this.state = (state == null) ? new CancelConsultState(args.ticket, null, false, null) : state;
  }

  public final void updateConfirmButton() {
    // The cancel button stays disabled until a reason has been chosen.
    requireUi().setCancelEnabled(requireState().selectedReason != null);
  }

  public final void loadCancelReasons() {
    // Results are delivered on the Android main thread because both handlers touch the view, and
    // the subscription is added to the presenter's disposables.
    Disposable disposable = cancelReasonsAction.execute(new FlowableArgs())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            reasons -> {
              requireState().reasons = reasons;

              requireUi().showReasons(reasons, null);
            },
            error -> {
              Log.e(getClass().getSimpleName(), error.getMessage(), error);

              // Recording the failure stops start from loading again on its own; only
              // onRetryReasons clears it.
              requireState().loadFailed = true;

              requireUi().showReasonsError(error);
            }
        );
    io.reactivex.rxjava3.kotlin.DisposableKt.addTo(disposable, disposables);
  }

  @Override
  public void onCancelFailed() {
    // Retrying a failed cancel resends the request with the current selection.
    onCancelConfirmed();
  }

  @Override
  public void onCancelConfirmed() {
    DialogHelper.logMessage(log, "CancelConsultPresenter", "[by user] onCancelClick");

    // Loading is shown and the button is locked so the request cannot be sent twice while it runs.
    requireUi().setLoading(true);
    requireUi().setCancelEnabled(false);

    Integer selectedReason = requireState().selectedReason;

    if(selectedReason == null) {
      // Getting here without a selection breaks the rule kept by updateConfirmButton, so it is
      // treated as an illegal state rather than a user error.
      throw sneakyThrow(new UnexpectedStateException("Reason must be selected", null, 2));
    }

    // For a ticket with id 42 and reason 3 selected, the request carries 42 and 3.
    Disposable disposable = cancelTicketAction.execute(new TicketStatusArgs(requireState().ticket.id, selectedReason))
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          updateConfirmButton();
          requireUi().setLoading(false);
        })
        .subscribe(
            state -> {
              DialogHelper.logMessage(log, "CancelConsultPresenter", "cancelTicketAction ok");
              requireUi().showCancelState(state);
            },
            error -> {
              DialogHelper.logMessage(log, "CancelConsultPresenter", "cancelTicketAction failed");
              requireUi().showCancelError(error);
            }
        );
    io.reactivex.rxjava3.kotlin.DisposableKt.addTo(disposable, disposables);
  }

  @Override
  public void onCancelSucceeded() {
    DialogHelper.navigateDefault(globalRouter);
  }

  @Override
  public void start() {
    // Only the first start pushes the ticket details to the view, along with any reasons already
    // loaded and the saved selection.
    if(needsStart) {
      Ticket ticket = requireState().ticket;
      requireUi().showDoctorInfo(
          ticket.doctor,
          ticket.dateStart,
          timeHelper.format(ticket.dateStart),
          fromConnectionType(ticket.connectionType),
          ticket.target.name
      );
      List<CancelReason> reasons = requireState().reasons;
      if(reasons != null) {
        requireUi().showReasons(reasons, requireState().selectedReason);
      }
      updateConfirmButton();
      needsStart = false;
    }
    // This runs on every start, so reasons are fetched whenever none are held and the last load
    // did not fail.
    if(requireState().reasons == null && !requireState().loadFailed) {
      loadCancelReasons();
    }
  }

  @Override
  public void onRetryReasons() {
    // The flag is cleared so the earlier error no longer blocks loading.
    requireState().loadFailed = false;
    loadCancelReasons();
  }

  @Override
  public void onReasonChosen(int reasonId) {
    requireState().selectedReason = reasonId;
    updateConfirmButton();
  }

  // Maps the ticket's connection type to the mode shown on the screen
  private static ConsultMode fromConnectionType(ConnectionType connectionType) {
    // The mapping goes by enum ordinal, so it depends on the declaration order of ConnectionType.
    // For example, ordinal 1 gives AUDIO, and any ordinal above 2 throws.
    switch(connectionType.ordinal()) {
      case 0:
        return ConsultMode.VIDEO;
      case 1:
        return ConsultMode.AUDIO;
      case 2:
        return ConsultMode.CHAT;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  // Throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the given throwable is rethrown unchanged. The
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
