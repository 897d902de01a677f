/*
 * Handles the result of the authorization check on the start screen: an authorized user goes to
 * the main screen, otherwise refreshing stops.
 */
package app.start.permissions;

import app.common.DialogHelper;

import io.reactivex.rxjava3.functions.Consumer;

public final class AuthorizedConsumer<T> implements Consumer {
    public final StartPresenter presenter;

    public AuthorizedConsumer(StartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        // A null value fails on unboxing with a NullPointerException.
        Boolean isAuthorized = ((Boolean) o);
        if (isAuthorized) {
            DialogHelper.openMainScreen(presenter.globalRouter, null, false, 1, null);
        } else {
            presenter.globalRouter.setRefreshing(false);
        }
        // The camera is disabled whichever branch ran.
        presenter.globalRouter.setCameraEnabled(false);
    }
}
