/*
 * Presenter contract bound to CallListPresenterView, receiving loading and empty-state signals,
 * user changes and ticket taps, removals, cancellations and conclusion downloads from the screen.
 */
package app.consultations.presenter;

import app.model.Ticket;
import app.model.User;
import app.state.UnexpectedStateException;
import app.tickets.presenter.TicketsPresenter;

public interface CallListView extends TicketsPresenter<CallListPresenterView> {

    void showLoading();

    void hideLoading();

    void onTicketRemove(Ticket ticket);

    void onTicketDetailsClick(Ticket ticket);

    void showEmptyState();

    void onUserChanged(User user);

    void onDownloadConclusionClick(Ticket ticket);

    void onTicketCancel(Ticket ticket);

    /**
     * Declared to throw the checked UnexpectedStateException, so every caller must catch or
     * rethrow it.
     */
    void onRate(int unreadCount) throws UnexpectedStateException;

    void onTicketClick(Ticket ticket);

    void onTicketActionClick(Ticket ticket);
}
