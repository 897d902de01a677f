/*
 * Lists the rendering calls the consultations presenter makes on its screen, adding loading,
 * booking, doctor-list and per-stage error displays to the ticket view.
 */
package app.consultations.view;

import app.model.Doctor;
import app.tickets.presenter.TicketsView;

import java.util.List;

public interface ConsultationsView extends TicketsView {
    void setBookEnabled(boolean z);

    void setLoading(boolean z);

    void showContent();

    void showDoctors(List<Doctor> list);

    void showDoctorsError(Throwable th);

    void showEmptyState();

    void showTimeSlotsError(Throwable th);

    void showUserError(Throwable th);
}
