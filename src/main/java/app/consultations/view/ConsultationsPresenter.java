/*
 * Declares the user actions and lifecycle callbacks that the consultations screen forwards to its
 * presenter, on top of the ticket handling inherited from TicketsPresenter bound to
 * ConsultationsView.
 */
package app.consultations.view;

import app.model.Doctor;
import app.model.User;
import app.tickets.presenter.TicketsPresenter;

import java.util.Date;

public interface ConsultationsPresenter extends TicketsPresenter<ConsultationsView> {
    void onBookTimeSlot(Doctor doctor, Date date, int i);

    void onDoctorInfoClicked(Doctor doctor);

    void onDoctorSelected(Doctor doctor);

    void onRefresh();

    void onResume();

    void onRetry();

    void onTimeSlotSelected(int i);

    void onUserLoaded(User user);

    void updateBookButton();
}
