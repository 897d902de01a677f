package app.consultations.presenter;

import app.model.Ticket;
import app.model.User;
import app.state.UnexpectedStateException;
import app.tickets.presenter.TicketsPresenter;

/**
 * Operations the call list's presenter exposes; the view it drives is CallListPresenterView.
 */
public interface CallListView extends TicketsPresenter<CallListPresenterView> {

    void showLoading();

    void hideLoading();

    void showTicket(Ticket ticket);

    void showCanceledTicket(Ticket ticket);

    void showEmptyState();

    void showUser(User user);

    void showPastTicket(Ticket ticket);

    void showUpcomingTicket(Ticket ticket);

    /**
     * May throw UnexpectedStateException; callers must handle it.
     */
    void showUnreadCount(int unreadCount) throws UnexpectedStateException;

    void showTicketRemoved(Ticket ticket);

    void showTicketChanged(Ticket ticket);
}
