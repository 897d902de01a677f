/*
 * Contract a presenter uses to drive a ticket list screen: the tickets shown for a user, refresh,
 * edit and enabled states, content visibility, flags and errors.
 */
package app.consultations.presenter;

import app.model.Tickets;
import app.model.User;
import app.tickets.presenter.TicketsView;

public interface CallListPresenterView extends TicketsView {

    void setRefreshing(boolean isRefreshing);

    void setEditMode(boolean edit);

    void setEnabled(boolean enabled);

    void setContentVisible(boolean enabled);

    void setCanceledHasUnread(boolean visible);

    void setPatientState(boolean enabled);

    void showTickets(User user, Tickets tickets, boolean filter);

    void showError2(Throwable error);
}
