/*
 * Describes what the doctors page is opened for: a doctor directly, or a ticket in one of two
 * forms. The presenter branches on the subclass to pick the doctor, the consult state used for
 * booking and the schedule target. Only the doctor form also loads similar doctors.
 */
package app.doctors.target;

import androidx.annotation.NonNull;

import app.model.Doctor;
import app.model.Ticket;

import java.io.Serializable;

public abstract class DoctorsPageTarget implements Serializable {

  public DoctorsPageTarget() {
  }

  public static final class DoctorTarget extends DoctorsPageTarget {
    @NonNull public final Doctor doctor;

    public DoctorTarget(@NonNull final Doctor doctor) {
      this.doctor = doctor;
    }
  }

  /**
   * In the presenter this form books with an accepted consult state and opens a
   * ScheduleTarget.TicketTarget.
   */
  public static final class TicketTarget extends DoctorsPageTarget {
    @NonNull public final Ticket ticket;

    public TicketTarget(@NonNull final Ticket ticket) {
      this.ticket = ticket;
    }
  }

  /**
   * In the presenter this form books with a rejected consult state and opens a
   * ScheduleTarget.ClosedTicketTarget.
   */
  public static final class TicketItemTarget extends DoctorsPageTarget {
    @NonNull public final Ticket ticket;

    public TicketItemTarget(@NonNull final Ticket ticket) {
      this.ticket = ticket;
    }
  }

}
