/*
 * Defines a presenter that adds nothing to LogoutPresenter and also implements LogoutView. It
 * forwards its dependencies, arguments and global router to the base class.
 */
package app.ui.howappwork;

import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;
import app.navigation.AppRouter;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;

import u.s.c.i;

public final class BraveRioWorkScreen extends LogoutPresenter<Object, BraveRioWorkScreen.Dependencies, BraveRioWorkScreen.Arguments> implements LogoutView<Object> {

    public BraveRioWorkScreen(Dependencies dependencies, Arguments args, AppRouter globalRouter) {
        super(dependencies, args, globalRouter);
        i.e(args, "args");
        i.e(globalRouter, "globalRouter");
    }

    /**
     * Both nested types are empty and exist only to fill the PresenterArgs and PresenterState type
     * parameters of the base presenter.
     */
    public static final class Arguments implements PresenterArgs {
    }

    public static final class Dependencies implements PresenterState {
    }
}
