/*
 * View contract through which a presenter asks the screen to show a permission request.
 */
package app.start.permissions;

import app.mvp.MvpView;

public interface PermissionsRouter extends MvpView {
   void showPermissionRequest();
}
