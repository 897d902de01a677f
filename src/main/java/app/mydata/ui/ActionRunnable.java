/*
 * Wraps a target object and a selector index as an RxJava Action, so one class can serve as
 * several presenter callbacks; run casts the target to UserFormPresenter and dispatches on the
 * index.
 */
package app.mydata.ui;

import io.reactivex.rxjava3.functions.Action;

public final class ActionRunnable implements Action {

    public ActionRunnable(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    // 0 - saving finished, 1 - user updated
    @Override
    public final void run() {
        int i = this.index;
        if (i == 0) {
            UserFormPresenter userFormPresenter = (UserFormPresenter) this.target;
            ((BaseView) userFormPresenter.requireUi()).setLoading(false);
            // Clearing the flag lets updateSubmitEnabled change the submit button again.
            userFormPresenter.isSaving = false;
        } else if (i == 1) {
            ((UserFormPresenter) this.target).onUserUpdated();
        } else {
            throw null;
        }
    }

    public final int index;
    public final Object target;
}
