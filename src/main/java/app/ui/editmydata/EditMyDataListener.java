/*
 * View contract for the edit-my-data screen: the base form view plus a callback that receives the
 * saved user.
 */
package app.ui.editmydata;

import app.model.User;
import app.mydata.ui.BaseView;

public interface EditMyDataListener extends BaseView {
    void returnUser(User user);
}
