/*
 * Closed set of things a schedule screen can be opened for: a doctor, a ticket or a closed ticket,
 * each holding its one model object. Callers tell them apart with instanceof and throw on any
 * other subclass.
 */
package schedule.target;

import androidx.annotation.NonNull;

import app.model.Doctor;
import app.model.Ticket;

import java.io.Serializable;

public abstract class ScheduleTarget implements Serializable {

  // Public

  public static final class DoctorTarget extends ScheduleTarget {
    public final Doctor doctor;

    public DoctorTarget(@NonNull Doctor doctor) {
      super();
      this.doctor = doctor;
    }
  }

  public static final class TicketTarget extends ScheduleTarget {
    public final Ticket ticket;

    public TicketTarget(@NonNull Ticket ticket) {
      this.ticket = ticket;
    }
  }

  public static final class ClosedTicketTarget extends ScheduleTarget {
    public final Ticket ticket;

    public ClosedTicketTarget(@NonNull Ticket ticket) {
      this.ticket = ticket;
    }
  }

  public ScheduleTarget() {
  }
}
