/*
 * View contract that adds one startWork command to the logout-capable base view.
 */
package app.braverio.work;

import app.ui.base.LogoutView;

public interface WorkView extends LogoutView<Object> {

  void startWork();
}
