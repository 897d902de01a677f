package app.profile.model;

import app.mvp.PresenterArgs;

/**
 * Arguments of the profile tab presenter; the tab needs none.
 */
public final class ProfileMapper implements PresenterArgs {
}
