/*
 * Handles one doctor's time-slot result by storing the list on that doctor, then redrawing the
 * whole doctor list from the presenter's State so the new slots appear.
 */
package app.consultations.view;

import app.model.Doctor;
import app.state.UnexpectedStateException;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class TimeSlotsCallback<T> implements Consumer {

    public final Doctor doctor;

    public final ConsultationsPresenterImpl presenter;

    public TimeSlotsCallback(Doctor doctor, ConsultationsPresenterImpl consultationsPresenterImpl) {
        this.doctor = doctor;
        this.presenter = consultationsPresenterImpl;
    }

    @Override
    public void accept(Object obj) throws UnexpectedStateException {
        List list = (List) obj;
        Doctor doctor = this.doctor;
        // The doctor is changed in place; when it belongs to State's list, the redraw below shows
        // its slots, and restoreState and onRefresh later skip it.
        doctor.timeSlots = list;
        List<Doctor> doctors = ((ConsultationsPresenterImpl.State) this.presenter.requireState()).doctors;
        if (doctors != null) {
            ConsultationsView consultationsView = (ConsultationsView) this.presenter.requireUi();
            consultationsView.showDoctors(doctors);
            return;
        }
        // Reached when slots arrive while State holds no doctor list, as after onUserLoaded resets
        // it; the exception leaves this subscriber.
        throw new UnexpectedStateException("Doctors must be initialized", null, 2);
    }
}
