/*
 * Shows the add-clinic hint card when the emitted flag is true; a false value leaves the card as
 * it is, so this never hides it.
 */
package app.profile;

import io.reactivex.rxjava3.functions.Consumer;

public final class AddClinicVisibilityObserver<T> implements Consumer<Boolean> {
    public final ProfilePresenter presenter;

    public AddClinicVisibilityObserver(final ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean shouldShow) {
        // Unboxes the Boolean, so a null emission would throw a NullPointerException here.
        if (shouldShow) {
            ProfilePresenter.viewOf(presenter).setAddClinicVisible(true);
        }
    }
}
