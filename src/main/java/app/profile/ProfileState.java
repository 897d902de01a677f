/*
 * A plain mutable holder: ProfilePresenter reads it on start and writes it after each load or
 * selection.
 */
package app.profile;

import app.model.User;
import app.mvp.PresenterState;

/**
 * Saved state of the profile tab: the last loaded user, null until the first load ends.
 */
public final class ProfileState implements PresenterState {
    public User user;
}
