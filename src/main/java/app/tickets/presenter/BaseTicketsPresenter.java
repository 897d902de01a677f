package app.tickets.presenter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.model.Ticket;
import app.model.Tickets;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import app.usecase.SingleUseCase;
import app.usecase.SingleUseCase.SingleArgs;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

import kotlin.jvm.internal.Reflection;

public abstract class BaseTicketsPresenter<
        UI extends TicketsView,
        STATE extends PresenterState,
        ARGS extends PresenterArgs> extends LogoutPresenter<UI, STATE, ARGS> implements TicketsPresenter<UI> {

    public final SingleUseCase<SingleArgs, Tickets> ticketsAction;

    public BaseTicketsPresenter(@Nullable STATE state,
                                @NonNull ARGS arguments,
                                @NonNull AppRouter globalRouter,
                                @NonNull SingleUseCase<SingleArgs, Tickets> getTicketsAction) {
        super(state, arguments, globalRouter);
        this.ticketsAction = getTicketsAction;
    }

    public Disposable ticketsDisposable;

    /**
     * Disposes any previous request first, so only the latest response can change the badge.
     */
    public final void loadTickets() {
        if (ticketsDisposable != null) {
            ticketsDisposable.dispose();
        }

        Disposable d = ticketsAction.execute(new SingleArgs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tickets -> {
                    // The badge shows when any of the three maps holds a ticket with a count above
                    // zero; empty maps count as no tickets.
                    boolean hasTickets = hasAvailableTickets(tickets.canceled)
                            || hasAvailableTickets(tickets.past)
                            || hasAvailableTickets(tickets.upcoming);
                    requireUi().setBadgeVisible(hasTickets);
                }, t -> {
                    Log.e(Reflection.getOrCreateKotlinClass(getClass()).getSimpleName(), t.getMessage(), t);
                    // Clearing the shared container also cancels every other subscription this
                    // presenter added to it, not just this request.
                    disposables.clear();

                    // Non-retryable errors are only logged, so no dialog appears and the badge
                    // keeps its previous state.
                    if (isRetryable(t)) {
                        requireUi().showError(t);
                    }
                });

        // Also tracked in the shared container so it is disposed together with the presenter's
        // other work.
        DisposableKt.addTo(d, disposables);

        ticketsDisposable = d;
    }

    // True if at least one ticket in the map has a positive count
    private static boolean hasAvailableTickets(Map<Integer, Ticket> tickets) {
        for (Ticket ticket : tickets.values()) {
            if (ticket.unreadCount > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether a failed load is shown to the user with a retry dialog.
     */
    public abstract boolean isRetryable(@NonNull Throwable throwable);
}
