/*
 * Ticket presenter contract; the fragment calls retry from its error dialog.
 */
package app.tickets.presenter;

import app.ui.base.LogoutView;

public interface TicketsPresenter<UI extends TicketsView> extends LogoutView<UI> {

    void retry();

}
