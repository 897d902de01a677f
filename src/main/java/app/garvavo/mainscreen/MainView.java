/*
 * Logout-capable main screen view with three section navigation requests.
 */
package app.garvavo.mainscreen;

import app.ui.base.LogoutView;

public interface MainView extends LogoutView<Object> {

    void showHome();

    void showCalls();

    void showContacts();

}
