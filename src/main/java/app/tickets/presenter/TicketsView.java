/*
 * View contract a ticket presenter drives: error display and badge visibility.
 */
package app.tickets.presenter;

import app.mvp.MvpView;

public interface TicketsView extends MvpView {

    void showError(Throwable exception);

    void setBadgeVisible(boolean isVisible);
}
