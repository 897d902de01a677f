/*
 * Main screen presenter that routes once to a start screen chosen by the tab in Args, and turns
 * the view's showHome, showCalls and showContacts requests into Navigator calls.
 * State.isFirstLaunch gates the start-up routing, so starting again with the same state does not
 * navigate a second time.
 */
package app.garvavo.mainscreen;

import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.navigation.Navigator;
import app.ui.base.LogoutPresenter;

public final class MainPresenter extends LogoutPresenter<Object, MainPresenter.State, MainPresenter.Args> implements MainView {

    public final Navigator mainScreenRouter;

    public MainPresenter(
        State state,
        Args args,
        AppRouter globalRouter,
        Navigator mainScreenRouter)
    {
        super(state, args, globalRouter);
        this.mainScreenRouter = mainScreenRouter;
        // A null state becomes State(false, 1), which stores isFirstLaunch as true, so a fresh
        // presenter routes once on its first start.
        this.state = state == null ? new State(false, 1) : state;
    }

    @Override
    public void start() {
       // The flag is cleared before navigating, so any later start call skips this block even if
       // navigation throws.
       if (requireState().isFirstLaunch) {
           requireState().isFirstLaunch = false;
           // A null tab, or a tab of neither subclass, matches no branch below, so start navigates
           // nowhere.
           BottomNavigationTab tab = ((Args) arguments).tab;
           if (tab instanceof BottomNavigationTab.PrimaryTab) {
                this.mainScreenRouter.navigateHome();
           } else if (tab instanceof BottomNavigationTab.SecondaryTab) {
               this.mainScreenRouter.navigateConsultations();
           }
       }
    }

    @Override
    public void showHome() {
        // Opens the call-history destination; showCalls opens home and showContacts opens
        // consultations.
        this.mainScreenRouter.navigateCallHistory();
    }

    @Override
    public void showCalls() {
        this.mainScreenRouter.navigateHome();
    }

    @Override
    public void showContacts() {
        this.mainScreenRouter.navigateConsultations();
    }

    public static final class Args implements PresenterArgs {

        public final BottomNavigationTab tab;

        public Args(BottomNavigationTab bottomNavigationTab) {
           tab = bottomNavigationTab;
        }

    }

    public static final class State implements PresenterState {

        public boolean isFirstLaunch;

        public State() {
            isFirstLaunch = true;
        }

        /**
         * The parameter shadows the field: when bit 1 of mask is set the parameter itself is reset
         * to true before being stored, so State(false, 1) stores true and State(false, 0) stores
         * false.
         */
        public State(boolean isFirstLaunch, int mask) {
            if ((mask & 1) != 0) {
                isFirstLaunch = true;
            }

            this.isFirstLaunch = isFirstLaunch;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode depend only on isFirstLaunch; hashCode returns 1 for true and
            // 0 for false.
            if (this != o) {
                if (o instanceof State) {
                    State other = (State) o;
                    if (isFirstLaunch == other.isFirstLaunch) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return isFirstLaunch ? 1 : 0;
        }

        @Override
        public String toString() {
            return new StringBuilder("State(isFirstLaunch=").append(isFirstLaunch).append(")").toString();
        }

    }

}
