/*
 * Presenter-side contract for the start screen, adding openSettings to LogoutView over
 * PermissionsRouter.
 */
package app.start.permissions;

import app.ui.base.LogoutView;

public interface StartView extends LogoutView<PermissionsRouter> {
    void openSettings();
}
