/*
 * Drives the consult-success screen. It keeps the booking details given at construction, pushes
 * them to the view once on the first start, and routes both back and OK through the global router
 * to the secondary bottom tab. The args object carries the doctor, date, time, connection mode and
 * target name, while the state class holds nothing.
 */
package app.signup.success;

import app.model.Doctor;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.garvavo.mainscreen.BottomNavigationTab;
import app.common.DialogHelper;
import app.ui.base.LogoutPresenter;
import app.ui.consult.ConsultMode;

import java.util.Date;

import u.s.c.i;

public final class ConsultSuccessPresenterImpl extends LogoutPresenter<ConsultSuccessView, ConsultSuccessPresenterImpl.ConsultSuccessState, ConsultSuccessPresenterImpl.ConsultSuccessArgs> implements ConsultSuccessPresenter {

    /**
     * Stays true until start has pushed the details once; it lives on the presenter, not in the
     * empty ConsultSuccessState.
     */
    public boolean argsPending = true;

    @Override
    public void onBackPressed() {
        // mask 2: the flag takes its default value
        DialogHelper.selectTab(globalRouter, BottomNavigationTab.SecondaryTab.INSTANCE, false, 2, null);
    }

    @Override
    public void start() {
        // Later starts skip this block, so the view is not refilled on every start.
        if (this.argsPending) {
            ConsultSuccessArgs args = this.arguments;
            requireUi().showMiroTec(
                    args.doctor,
                    args.date,
                    args.time,
                    args.uiConnectionType,
                    args.consultTargetName
            );
            this.argsPending = false;
        }
    }

    /**
     * Same navigation as back, so either action leaves this screen for the secondary tab.
     */
    @Override
    public void onOkClicked() {
        // mask 2: the flag takes its default value
        DialogHelper.selectTab(globalRouter, BottomNavigationTab.SecondaryTab.INSTANCE, false, 2, null);
    }

    /**
     * state may be null when the fragment found no matching saved state.
     */
    public ConsultSuccessPresenterImpl(ConsultSuccessState state, ConsultSuccessArgs args,
                                       AppRouter globalRouter) {
        super(state, args, globalRouter);
        i.e(args, "args");
        i.e(globalRouter, "globalRouter");
    }

    /**
     * Built by the fragment from its arguments bundle and held as the presenter's arguments.
     */
    public static final class ConsultSuccessArgs implements PresenterArgs {
        public final Doctor doctor;
        public final Date date;
        public final String time;
        public final ConsultMode uiConnectionType;
        public final String consultTargetName;

        public ConsultSuccessArgs(Doctor doctor, Date date, String time, ConsultMode uiConnectionType,
                                  String consultTargetName) {
            i.e(doctor, "doctor");
            i.e(date, "date");
            i.e(time, "time");
            i.e(uiConnectionType, "uiConnectionType");
            i.e(consultTargetName, "consultTargetName");
            this.doctor = doctor;
            this.date = date;
            this.time = time;
            this.uiConnectionType = uiConnectionType;
            this.consultTargetName = consultTargetName;
        }
    }

    /**
     * Carries no data, so nothing from this screen survives in saved state.
     */
    public static final class ConsultSuccessState implements PresenterState {  }

}
