/*
 * Presenter for the schedule lists: it resolves a doctor from the target, turns the doctor's time
 * slots into date items with one checked, and sends them to the view with a TimesUpdater that
 * later shows that day's times. bindUi marks the doctor for loading, start loads once per binding
 * and publishes without animation, and selectDate republishes with animation. selectTime turns the
 * chosen date and slot index into a navigation call that depends on the target kind.
 */
package schedule.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.MvpView;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.state.UnexpectedStateException;
import app.ui.base.LogoutPresenter;
import app.model.Doctor;
import app.model.Ticket;
import app.model.TimeSlots;
import app.consult.model.ConsultState;
import schedule.target.ScheduleTarget;
import app.navigation.AppRouter;
import app.client.telemed.widgets.lists.picker.DateListItem;

import kotlin.NoWhenBranchMatchedException;

import u.s.c.i;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ScheduleViewPresenter
    extends LogoutPresenter<ScheduleListView, ScheduleViewPresenter.ScheduleViewState, ScheduleViewPresenter.ScheduleViewArgs>
    implements ScheduleView
{
  // Public

  @Override
  public void selectTime(int index) {
    // selectedDate is set only by publishDates or selectDate, so a time tap before any dates were
    // published throws.
    Date ticketDate = selectedDate;
    if (ticketDate == null) {
      throw sneakyThrow(new UnexpectedStateException("checkedDate must not be null", null, 2));
    }

    ScheduleViewArgs args = (ScheduleViewArgs) arguments;
    ScheduleTarget scheduleTarget = args.target;

    // A doctor target reschedules with the doctor loaded in start; TicketTarget and
    // ClosedTicketTarget open a prescription with an Accepted or a Rejected consult state
    // respectively.
    if (scheduleTarget instanceof ScheduleTarget.DoctorTarget) {
      Doctor doctor = this.doctor;
      if (doctor == null) {
        i.k("doctor");
        throw null;
      }
      globalRouter.rescheduleConsultation(doctor, ticketDate, index);
    } else if (scheduleTarget instanceof ScheduleTarget.TicketTarget) {
      ConsultState consultState = new ConsultState.Accepted(((ScheduleTarget.TicketTarget)scheduleTarget).ticket, ticketDate, index);
      globalRouter.openPrescription(consultState, true);
    } else if (scheduleTarget instanceof ScheduleTarget.ClosedTicketTarget) {
      ConsultState consultState = new ConsultState.Rejected(((ScheduleTarget.ClosedTicketTarget)scheduleTarget).ticket, ticketDate, index);
      globalRouter.openPrescription(consultState, true);
    }
  }

  @Override
  public void bindUi(ScheduleListView ui) {
    ScheduleListView listView = (ScheduleListView) ui;
    // Setting the flag before binding makes the next start republish dates to the newly bound
    // view.
    needsDoctorLoad = true;
    super.bindUi(listView);
  }

  @Override
  public void start() {
    // Loading runs once per binding; later start calls leave the lists as they are.
    if (needsDoctorLoad) {
      Doctor doctor;
      ScheduleTarget scheduleTarget = ((ScheduleViewArgs) arguments).target;

      if (scheduleTarget instanceof ScheduleTarget.DoctorTarget) {
        doctor = ((ScheduleTarget.DoctorTarget) scheduleTarget).doctor;
      } else {
        Ticket ticket;
        if (scheduleTarget instanceof ScheduleTarget.TicketTarget) {
          ticket = ((ScheduleTarget.TicketTarget) scheduleTarget).ticket;
        } else if (scheduleTarget instanceof ScheduleTarget.ClosedTicketTarget) {
          ticket = ((ScheduleTarget.ClosedTicketTarget) scheduleTarget).ticket;
        } else {
          throw new NoWhenBranchMatchedException();
        }
        // Ticket targets take the doctor from the ticket; a null doctor there throws below.
        doctor = ticket.doctor;
      }

      this.doctor = doctor;
      if (doctor == null) {
        i.k("doctor");
        throw null;
      }

      List<TimeSlots> list = doctor.timeSlots;
      if (list != null) {
        publishDates(list, false);
      }
      needsDoctorLoad = false;
    }
  }

  @Override
  public void selectDate(@NonNull Date date) {
    // The date is stored before publishing, so publishDates keeps it when i.a holds for it and
    // some offered day.
    selectedDate = date;
    Doctor doctor = this.doctor;
    if (doctor == null) {
      i.k("doctor");
      throw null;
    }
    List<TimeSlots> list = doctor.timeSlots;
    if (list != null) {
      publishDates(list, true);
    }
  }

  public ScheduleViewPresenter(@Nullable ScheduleViewState state, @NonNull ScheduleViewArgs args, @NonNull AppRouter globalRouter) {
    super(state, args, globalRouter);
  }

  /**
   * doctor stays null until start resolves it; methods that need it call i.k and then throw null,
   * which raises a NullPointerException.
   */
  public boolean needsDoctorLoad = true;
  public Doctor doctor;
  public Date selectedDate;

  /**
   * kotlin's first throws NoSuchElementException when days is empty, so an empty list fails
   * whenever a fallback date is needed. Each date item's flag is i.a of its date and the chosen
   * date, and the TimesUpdater built for that date runs once the view commits the list.
   */
  public final void publishDates(List<TimeSlots> days, boolean updateAnimated) {
    Date selectedDate = this.selectedDate;
    if (selectedDate != null) {
      boolean found = false;
      for (TimeSlots day : days) {
        if (i.a(day.date, selectedDate)) {
          found = true;
          break;
        }
      }
      // Fall back to the first day when the selected one is no longer offered
      if (!found) {
        selectedDate = kotlin.collections.CollectionsKt.first(days).date;
        this.selectedDate = selectedDate;
      }
    } else {
      selectedDate = kotlin.collections.CollectionsKt.first(days).date;
      this.selectedDate = selectedDate;
    }

    List<DateListItem.DateItem> l = new ArrayList();

    for (TimeSlots day : days) {
      DateListItem.DateItem schedule = new DateListItem.DateItem(day.date, i.a(day.date, selectedDate));
      l.add(schedule);
    }

    ScheduleListView ui = (ScheduleListView) requireUi();
    // updateAnimated reaches showTimes through the updater, and the fragment treats true as
    // pending until the date animation ends.
    TimesUpdater timesListener = new TimesUpdater(this, days, selectedDate, updateAnimated);
    ui.showDates(l, timesListener);
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Holds no data; the fragment checks for this type only to decide whether to reuse a saved
   * state.
   */
  public static final class ScheduleViewState implements PresenterState {
  }

  public static final class ScheduleViewArgs implements PresenterArgs {
    public final ScheduleTarget target;

    public ScheduleViewArgs(@NonNull ScheduleTarget scheduleTarget) {
      this.target = scheduleTarget;
    }
  }
}
