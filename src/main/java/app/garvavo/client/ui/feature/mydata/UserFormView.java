/*
 * Callback through which a user form tells its screen that the edited user has been saved.
 */
package app.garvavo.client.ui.feature.mydata;

/**
 * A user form presenter as its screen sees it: told when the edited user has been saved.
 */
public interface UserFormView<UI> {
    void onUserUpdated();
}
