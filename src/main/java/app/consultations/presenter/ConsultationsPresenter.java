/*
 * Drives the consultations list screen. It loads the user profile and, when the patient may
 * consult, combines the ticket list with a stored first-consultation-message flag and pushes both
 * to the view. start picks between loading the user, replaying a known user or reloading tickets,
 * and stop clears every subscription held in disposables. Shared data lives in ConsultationsState,
 * whose errorShown latch keeps a second error from being shown until showLoading or retry clears
 * it. Ticket clicks go through globalRouter, and remote downloads go through serviceRouter.
 */
package app.consultations.presenter;

import android.util.Log;

import app.cache.TicketListener;
import app.chat.usecase.DownloadTarget;
import app.util.ConclusionNameHelper;
import app.consult.route.ConsultRoute;
import app.doctors.target.DoctorsPageTarget;
import app.logging.ErrorLogger;
import app.model.Patient;
import app.model.Ticket;
import app.model.TicketStatus;
import app.model.Tickets;
import app.model.User;
import app.common.DialogHelper;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.navigation.DownloadLauncher;
import app.navigation.Navigator;
import app.service.ChatMode;
import app.state.UnexpectedStateException;
import app.garvavo.account.GetUserProfileAction;
import app.garvavo.profile.DownloadFileUseCase;
import app.tickets.presenter.BaseTicketsPresenter;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;
import app.util.Strings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import kotlin.jvm.internal.Reflection;

/**
 * The generic arguments tie the base presenter to this view, the nested state holder and the empty
 * args type.
 */
public final class ConsultationsPresenter extends BaseTicketsPresenter<CallListPresenterView,
        ConsultationsPresenter.ConsultationsState,
        ConsultationsPresenter.ConsultationsArgs>
        implements CallListView {

  public final Navigator mainScreenRouter;
  public final FlowableUseCase<
      GetUserProfileAction.GetUserProfileArgs, User> getUserAction;
  public final FlowableUseCase<
      FlowableUseCase.FlowableArgs, Boolean> shouldShowFirstConsultMessageAction;
  public final CompletableUseCase<
      CompletableUseCase.CompletableArgs> setShouldNotShowFirstConsultMessageAction;
  public final FlowableUseCase<
      DownloadFileUseCase.DownloadFileArgs, DownloadTarget> downloadConclusionAction;
  public final TicketListener cacheChatManager;
  public final ConclusionNameHelper conclusionNameHelper;
  public final DownloadLauncher serviceRouter;
  public final ErrorLogger log;

  /**
   * Stays true until the first start() ends; that first start replays a user already in state
   * through handleUser, while later starts only reload tickets.
   */
  public boolean firstStart = true;
  /**
   * Set by start and cleared by stop; onUserChanged redraws the screen only while it is true.
   */
  public boolean started;
  /**
   * The latest combined tickets subscription, kept so the next loadTickets call can dispose it
   * before subscribing again; it is also in disposables, so stop ends it too.
   */
  public io.reactivex.rxjava3.disposables.Disposable ticketsSubscription;

  public ConsultationsPresenter(ConsultationsState state,
                                ConsultationsArgs args,
                                AppRouter globalRouter,
                                Navigator mainScreenRouter,
                                FlowableUseCase
                                    <GetUserProfileAction.GetUserProfileArgs, User> getUserAction,
                                SingleUseCase<SingleUseCase.SingleArgs, Tickets> getTicketsAction,
                                FlowableUseCase
                                    <FlowableUseCase.FlowableArgs,
                                    Boolean> shouldShowFirstConsultMessageAction,
                                CompletableUseCase<CompletableUseCase.CompletableArgs>
                                    setShouldNotShowFirstConsultMessageAction,
                                FlowableUseCase<
                                    DownloadFileUseCase.DownloadFileArgs,
                                    DownloadTarget> downloadConclusionAction,
                                TicketListener cacheChatManager,
                                ConclusionNameHelper conclusionNameHelper,
                                DownloadLauncher serviceRouter,
                                ErrorLogger log) {
    super(state, args, globalRouter, getTicketsAction);
    this.mainScreenRouter = mainScreenRouter;
    this.getUserAction = getUserAction;
    this.shouldShowFirstConsultMessageAction = shouldShowFirstConsultMessageAction;
    this.setShouldNotShowFirstConsultMessageAction = setShouldNotShowFirstConsultMessageAction;
    this.downloadConclusionAction = downloadConclusionAction;
    this.cacheChatManager = cacheChatManager;
    this.conclusionNameHelper = conclusionNameHelper;
    this.serviceRouter = serviceRouter;
    this.log = log;
    // A null state falls back to a fresh one: 15 & 4 = 4 and 15 & 8 = 8, so both flags start
    // false.
    this.state = state == null ? new ConsultationsState(null, null, false, false, 15) : state;
  }

  /**
   * Clears errorShown first so an error from this load can be shown again.
   */
  @Override public void showLoading() {
    requireState().errorShown = false;
    loadUser();
  }

  /**
   * Fetches the profile on the main thread, stores it in state and hands it to handleUser, which
   * may go on to load tickets. On failure it logs, clears every subscription in disposables, and
   * calls showError2 only when no error is already shown.
   */
  public final void loadUser() {
    requireUi().setEnabled(true);
    io.reactivex.rxjava3.disposables.Disposable subscription = getUserAction
        .execute(new GetUserProfileAction.GetUserProfileArgs(null, false, 3))
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.rxjava3.functions.Consumer<User>() {
          @Override public void accept(User user) {
            requireState().user = user;
            handleUser(user);
          }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
          @Override public void accept(Throwable e) {
            Log
                .e(((kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(ConsultationsPresenter.this.getClass())).getSimpleName(), e.getMessage(), e);
            // Clearing disposables also cancels any tickets stream still running.
            disposables.clear();
            if (!requireState().errorShown) {
              requireState().errorShown = true;
              requireUi().setEnabled(false);
              requireUi().showError2(e);
            }
          }
        });
    // Added to disposables so stop cancels the request.
    io.reactivex.rxjava3.kotlin.DisposableKt.addTo(subscription, disposables);
  }

  /**
   * Re-subscribes the combined tickets stream; the user is only captured to pass on to
   * showTickets.
   */
  public final void loadTickets(User user) {
    loadTickets();
    // Disposing the previous stream first keeps two ticket streams from writing state and UI at
    // once; its doOnDispose hook then calls setEnabled(false).
    if (ticketsSubscription != null) {
      ticketsSubscription.dispose();
    }

    // With no cached tickets the content stays hidden until the first result; with cached tickets
    // the old list stays visible during the reload.
    if (requireState().tickets == null) {
      requireUi().setContentVisible(false);
      requireUi().setEnabled(true);
    }

    Observable<Tickets> ticketSource = ticketsAction
        .execute(new SingleUseCase.SingleArgs());

    // Each flag value is copied into state as it arrives, so the emission handler and handleUser
    // read it from there.
    Observable<Boolean> showFirstConsultationMessageSource = shouldShowFirstConsultMessageAction
        .execute(new FlowableUseCase.FlowableArgs())
        .doOnSuccess(new io.reactivex.rxjava3.functions.Consumer<Boolean>() {
          @Override public void accept(Boolean shouldShow) {
            requireState().shouldShowFirstConsultMessage = shouldShow;
          }
        })
        .toObservable();

    // Combines the latest tickets with the latest first-message flag into a pair
    // The combined stream emits only after both the tickets and the flag sources have produced a
    // value, then again whenever either one changes.
    Observable combined = io.reactivex.rxjava3.kotlin.Observables.INSTANCE.combineLatest(ticketSource, showFirstConsultationMessageSource);

    Observable observed = combined
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

    // Runs when this subscription is disposed, whether by the next loadTickets call or by
    // disposables.clear.
    Observable subscribed = observed.doOnDispose(new io.reactivex.rxjava3.functions.Action() {
      @Override public void run() {
        requireUi().setEnabled(false);
      }
    });

    io.reactivex.rxjava3.functions.Consumer notificationNext = new io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.core.Notification>() {
      @Override public void accept(io.reactivex.rxjava3.core.Notification t) {
        requireUi().setEnabled(false);
      }
    };

    // doOnEach fires for every item, error and completion, so setEnabled(false) runs after each
    // combined result as well as on termination.
    io.reactivex.rxjava3.disposables.Disposable subscription = subscribed
        .doOnEach(notificationNext)
        .subscribe(new io.reactivex.rxjava3.functions.Consumer<kotlin.Pair>() {
          @Override public void accept(kotlin.Pair result) {
            // The pair holds the tickets first and the flag second; only the tickets are read
            // here, and the flag is taken from state.
            Tickets tickets = (Tickets) result.getFirst();
            Map<Integer, Ticket> upcoming = tickets.upcoming;
            // Keeps only upcoming tickets whose status is DURING or BEFORE, in source order. For
            // example, upcoming ids 1 (BEFORE), 2 (another status) and 3 (DURING) give
            // cacheChatManager the list [1, 3].
            Map<Integer, Ticket> filteredUpcoming = new LinkedHashMap<>();
            for (Map.Entry<Integer, Ticket> entry : upcoming.entrySet()) {
              TicketStatus status = entry.getValue().status;
              if ((status == TicketStatus.DURING) || (status == TicketStatus.BEFORE)) {
                filteredUpcoming.put(entry.getKey(), entry.getValue());
              }
            }
            ArrayList<Integer> list = new ArrayList<>(filteredUpcoming.size());
            for (Map.Entry<Integer, Ticket> entry : filteredUpcoming.entrySet()) {
              list.add(entry.getValue().id);
            }
            cacheChatManager.onTicketsChanged(list);

            requireState().tickets = tickets;
            // Each indicator comes from unread counts: refreshing from the full upcoming map, edit
            // mode from past and the canceled badge from canceled.
            requireUi().setRefreshing(hasAnyOpenTicket(upcoming));
            requireUi().setEditMode(hasAnyOpenTicket(tickets.past));
            requireUi().setCanceledHasUnread(hasAnyOpenTicket(tickets.canceled));
            requireUi().setContentVisible(true);
            requireUi()
                .showTickets(user, tickets, requireState().shouldShowFirstConsultMessage);
          }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
          // doOnEach has already called setEnabled(false) for this error; clearing disposables
          // here also stops any pending user request.
          public final void accept(Throwable e) {
            Log
                .e(((kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(ConsultationsPresenter.this.getClass())).getSimpleName(), e.getMessage(), e);
            disposables.clear();
            if (!requireState().errorShown) {
              requireState().errorShown = true;
              requireUi().showError(e);
            }
          }
        }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    io.reactivex.rxjava3.kotlin.DisposableKt.addTo(subscription, disposables);
    // Kept after being added to disposables, so both stop and the next loadTickets can end it.
    ticketsSubscription = subscription;
  }

  /**
   * Returns true at the first ticket whose unreadCount is above zero. An empty map returns false,
   * as does a map in which every count is zero or less.
   */
  private static boolean hasAnyOpenTicket(Map<Integer, Ticket> tickets) {
    if (tickets.isEmpty()) {
      return false;
    }
    for (Map.Entry<Integer, Ticket> entry : tickets.entrySet()) {
      if (entry.getValue().unreadCount > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Publishes the patient state and then branches. If consultations are unavailable, it shows the
   * screen with null tickets and no message and loads nothing. Otherwise it redraws any cached
   * tickets at once and, unless an error is shown, starts a fresh tickets load.
   */
  public final void handleUser(User user) {
    requireUi().setPatientState(DialogHelper.patientState(user.patient));
    if (!DialogHelper.isConsultationAvailable(user.patient)) {
      requireUi().setEnabled(false);
      requireUi().setContentVisible(true);
      requireUi().showTickets(user, null, false);
    } else {
      Tickets tickets = requireState().tickets;
      if (tickets != null) {
        requireUi().setEnabled(false);
        requireUi().setContentVisible(true);
        requireUi().showTickets(user, tickets, requireState().shouldShowFirstConsultMessage);
      }
      if (!requireState().errorShown) {
        loadTickets(user);
      }
    }
  }

  /**
   * Allows one retry per error cycle: the first call sets errorShown and returns true, and later
   * calls return false until showLoading or retry clears the flag.
   */
  @Override public boolean isRetryable(Throwable throwable) {
    if (!requireState().errorShown) {
      requireState().errorShown = true;
      requireUi().setEnabled(false);
      return true;
    }
    return false;
  }

  @Override public void onTicketRemove(final Ticket ticket) {
    // Only shows a toast through globalRouter from the ticket id; the ticket list in state is not
    // changed.
    globalRouter.showToastResource(ticket.id);
  }

  @Override public void onTicketDetailsClick(Ticket ticket) {
    globalRouter.openChat(new ConsultRoute.TicketRoute(ticket));
  }

  /**
   * Logs the click, then asks the download use case for this ticket's conclusion under the file
   * name from conclusionNameHelper.
   */
  @Override public void onDownloadConclusionClick(final Ticket ticket) {
    DialogHelper.logMessage(
        log,
        "ConsultationsPresenter",
        Strings
            .newBuilder("[by user] onDownloadConclusionClick ").append(ticket.id).toString(),
        null,
        4,
        null);
    io.reactivex.rxjava3.disposables.Disposable subscription =
        downloadConclusionAction
            .execute(new DownloadFileUseCase.DownloadFileArgs(
                ticket.id,
                ChatMode.CONCLUSION,
                conclusionNameHelper.getFileName(ticket)))
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new io.reactivex.rxjava3.functions.Consumer<DownloadTarget>() {
              @Override public void accept(DownloadTarget downloadTarget) {
                // A local target is opened by its URI, and a remote one is handed to serviceRouter
                // by name and path; any other target only gets the success log.
                if (downloadTarget instanceof DownloadTarget.DownloadTargetLocal) {
                  globalRouter.openUri(((DownloadTarget.DownloadTargetLocal) downloadTarget).uri);
                } else if (downloadTarget instanceof DownloadTarget.DownloadTargetRemote) {
                  DownloadTarget.DownloadTargetRemote downloadTargetRemote =
                      (DownloadTarget.DownloadTargetRemote) downloadTarget;
                  serviceRouter
                      .startDownload(downloadTargetRemote.name,
                          downloadTargetRemote.remotePath,
                          ChatMode.CONCLUSION);
                }
                DialogHelper.logMessage(
                    log,
                    "ConsultationsPresenter",
                    "downloadConclusionAction ok",
                    null,
                    4,
                    null);
              }
            }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
              // Failures are only logged; the view is not told.
              @Override public void accept(Throwable it) {
                log
                    .log("ConsultationsPresenter", "downloadConclusionAction failed", it);
              }
            });

    io.reactivex.rxjava3.kotlin.DisposableKt.addTo(subscription, disposables);
  }

  @Override public void onTicketCancel(final Ticket ticket) {
    // Opens the chat on a reason route keyed by ticket id instead of cancelling directly.
    globalRouter.openChat(new ConsultRoute.ReasonRoute(ticket.id));
  }

  @Override public void onTicketClick(Ticket ticket) {
    // A plain click and an action click open call details with different targets: TicketTarget
    // here, TicketItemTarget below.
    globalRouter.openCallDetails(new DoctorsPageTarget.TicketTarget(ticket));
  }

  @Override public void onTicketActionClick(Ticket ticket) {
    globalRouter.openCallDetails(new DoctorsPageTarget.TicketItemTarget(ticket));
  }

  /**
   * Resets errorShown and reloads tickets only when a user is known and has a patient eligible for
   * consultations; otherwise it does nothing, and it does not load the user.
   */
  @Override public void retry() {
    requireState().errorShown = false;
    User user = requireState().user;
    if (user != null) {
      Patient patient = user.patient;
      if ((patient != null) && DialogHelper.isConsultationAvailable(patient)) {
        loadTickets(user);
      }
    }
  }

  /**
   * Needs a loaded user: before loadUser succeeds, this throws UnexpectedStateException instead of
   * opening the timer.
   */
  @Override public void onRate(int rate) throws UnexpectedStateException {
    User user = requireState().user;
    if (user == null) {
      throw new UnexpectedStateException("User must be initialized", null, 2);
    }
    globalRouter.showCallTimer(user, rate);
  }

  /**
   * Stores that the first-consultation message should not show again, then clears the flag in
   * state and redraws the cached tickets without it.
   */
  @Override public void showEmptyState() {
    io.reactivex.rxjava3.disposables.Disposable subscription = setShouldNotShowFirstConsultMessageAction
        .execute(new CompletableUseCase.CompletableArgs())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.rxjava3.functions.Action() {
          @Override public void run() throws UnexpectedStateException {
            ConsultationsState state = requireState();
            state.shouldShowFirstConsultMessage = false;
            User user = state.user;
            if (user == null) {
              throw new UnexpectedStateException("User must be initialized", null, 2);
            }
            requireUi().showTickets(user, state.tickets, false);
          }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
          @Override public void accept(Throwable e) {
            log
                .log("ConsultationsPresenter", "setShouldNotShowFirstConsultMessageAction failed", e);
          }
        });
    io.reactivex.rxjava3.kotlin.DisposableKt.addTo(subscription, disposables);
  }

  @Override public void onUserChanged(User user) {
    requireState().user = user;
    // Drops cached tickets because they belong to the previous user; while stopped, the next start
    // picks up this user from state.
    requireState().tickets = null;
    if (started) {
      handleUser(user);
    }
  }

  /**
   * There are three cases. With no user, it loads one unless an error is showing. On the first
   * start with a known user, it runs the full handleUser path. On later starts it skips that path
   * and reloads tickets only if the patient is eligible and no error is shown.
   */
  @Override public void start() {
    started = true;
    User user = requireState().user;
    if (user == null) {
      if (!requireState().errorShown) {
        loadUser();
      }
    } else if (firstStart) {
      handleUser(user);
    } else {
      Patient patient = requireState().user.patient;
      if ((patient != null) && DialogHelper.isConsultationAvailable(patient)
          && !requireState().errorShown) {
        loadTickets(user);
      }
    }
    // Cleared in every branch, so only the first call can reach handleUser from here.
    firstStart = false;
  }

  @Override public void stop() {
    started = false;
    // One clear cancels the user, tickets, download and flag requests together; cached data and
    // errorShown stay in state for the next start.
    disposables.clear();
  }

  @Override public void hideLoading() {
    // Navigates home through mainScreenRouter without touching any view state.
    mainScreenRouter.navigateHome();
  }

  /**
   * Carries no arguments; it only fills the PresenterArgs type slot.
   */
  public static final class ConsultationsArgs implements PresenterArgs {

  }

  /**
   * Holds what survives stop and start: the last user and tickets, the first-message flag and the
   * error latch.
   */
  public static final class ConsultationsState implements PresenterState {

    public User user;
    public Tickets tickets;
    public boolean shouldShowFirstConsultMessage;
    public boolean errorShown;

    /**
     * Passes mask 15, so both flags start false.
     */
    public ConsultationsState() {
      this(null, null, false, false, 15);
    }

    // Bits 4 and 8 of defaultsMask reset the matching flag to false; user and tickets always start empty.
    public ConsultationsState(User user,
                              Tickets tickets,
                              boolean shouldShowFirstConsultMessage,
                              boolean errorShown,
                              int defaultsMask) {
      this.user = null;
      this.tickets = null;
      this.shouldShowFirstConsultMessage =
          (defaultsMask & 4) != 0 ? false : shouldShowFirstConsultMessage;
      this.errorShown = (defaultsMask & 8) != 0 ? false : errorShown;
    }
  }
}
