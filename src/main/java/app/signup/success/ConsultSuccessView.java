/*
 * The single call through which the consult-success presenter hands the booked consult's details
 * to its screen.
 */
package app.signup.success;

import app.model.Doctor;
import app.mvp.MvpView;
import app.ui.consult.ConsultMode;

import java.util.Date;

public interface ConsultSuccessView extends MvpView {

    void showMiroTec(Doctor doctor, Date date, String time, ConsultMode uiConnectionType, String consultTargetName);

}
