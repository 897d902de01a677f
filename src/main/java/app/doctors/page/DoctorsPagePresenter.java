/*
 * Drives the doctors page: it resolves the doctor from the page target and loads three things in
 * parallel through RxJava. These are the doctor's time slots, the doctor info sections and, for
 * doctor targets only, a list of similar doctors with their own time slots. Callback objects in
 * this package write the results back into the presenter's cached fields and doctor objects, then
 * call the view. All subscriptions are collected in disposables so any error handler can cancel
 * the rest. Cached results survive a rebind: bindUi marks the next start() as an initial render
 * that replays them before loading anything still missing.
 */
package app.doctors.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.consult.model.ConsultState;
import app.ui.doctor.info.DoctorInfoItem;
import app.doctors.target.DoctorsPageTarget;
import app.model.Doctor;
import app.model.DoctorInfo;
import app.model.Ticket;
import app.model.TimeSlots;
import app.common.DialogHelper;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import schedule.target.ScheduleTarget;
import app.garvavo.account.EmptyDoctorsAction.EmptyDoctorsArgs;
import app.garvavo.account.GetAppointmentsAction.GetAppointmentsArgs;
import app.garvavo.account.GetPatientAction.GetPatientArgs;
import app.ui.base.LogoutPresenter;
import app.usecase.FlowableUseCase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DoctorsPagePresenter extends LogoutPresenter<DoctorsPageView, DoctorsPagePresenter.DoctorsPageState,
    DoctorsPagePresenter.DoctorsPageArgs> implements DoctorsPageActions {

  /**
   * True until start() has replayed the cached data to the current view; bindUi sets it back to
   * true for each new view.
   */
  public boolean initialRender = true;

  @NonNull
  public final FlowableUseCase<EmptyDoctorsArgs, List<Doctor>> getSimilarDoctorsAction;

  @NonNull
  public final FlowableUseCase<GetPatientArgs, DoctorInfo> getDoctorInfoAction;

  @NonNull
  public final FlowableUseCase<GetAppointmentsArgs, List<TimeSlots>> getTimeSlotsAction;

  /**
   * Null until the similar-doctors request succeeds. Once set, later loads refetch only the time
   * slots still missing on its doctors.
   */
  @Nullable
  public List<Doctor> similarDoctors;

  /**
   * Set by DoctorInfoConsumer. While non-null, the info request is skipped and start() replays
   * these items.
   */
  @Nullable
  public List<? extends DoctorInfoItem> doctorInfoItems;

  public DoctorsPagePresenter(@Nullable DoctorsPageState savedState, @NonNull DoctorsPageArgs args,
      @NonNull AppRouter globalRouter,
      @NonNull FlowableUseCase<GetAppointmentsArgs, List<TimeSlots>> getTimeSlotsAction,
      @NonNull FlowableUseCase<GetPatientArgs, DoctorInfo> getDoctorInfoAction,
      @NonNull FlowableUseCase<EmptyDoctorsArgs, List<Doctor>> getSimilarDoctorsAction) {
    super(savedState, args, globalRouter);
    this.getTimeSlotsAction = getTimeSlotsAction;
    this.getDoctorInfoAction = getDoctorInfoAction;
    this.getSimilarDoctorsAction = getSimilarDoctorsAction;
    // With mask 1, bit 0 is set, so a fresh state starts with loaded false.
    state = savedState == null ? new DoctorsPageState(false, 1) : savedState;
  }

  @Override
  public void bindUi(@NonNull DoctorsPageView ui) {
    initialRender = true;
    super.bindUi(ui);
  }

  @Override
  public void start() {
    final Doctor selectedDoctor = getSelectedDoctor();
    // The cached data is replayed only once per bound view, so repeated start() calls do not
    // redraw it.
    if (initialRender) {
      requireUi().showDoctor(selectedDoctor, null);

      final List<? extends DoctorInfoItem> doctorInfoItems = this.doctorInfoItems;
      if (doctorInfoItems != null) {
        requireUi().showDoctorInfoItems(doctorInfoItems);
      }

      final List<Doctor> similarDoctors = this.similarDoctors;
      if (similarDoctors != null) {
        // Similar doctors are fetched only for doctor targets, so this check keeps the list off
        // ticket-based pages.
        if (arguments.target instanceof DoctorsPageTarget.DoctorTarget) {
          requireUi().showTimeSlots(similarDoctors);
        }
      }

      initialRender = false;
    }
    // The error consumers set loaded to true, so after a failure start() does not retry on its
    // own. A retry must come through one of the reload actions, which clear the flag first.
    if (requireState().loaded) {
      return;
    }
    loadDoctorData(selectedDoctor);
  }

  @Override public void reloadDoctor() {
    requireState().loaded = false;
    loadDoctorData(getSelectedDoctor());
  }

  @Override public void retryLoading() {
    requireState().loaded = false;
    loadDoctorData(getSelectedDoctor());
  }

  @Override public void refreshDoctor() {
    requireState().loaded = false;
    loadDoctorData(getSelectedDoctor());
  }

  @Override
  public void goBack() {
    DialogHelper.navigateBack(globalRouter, null, false, 3, null);
  }

  @Override
  public void bookAppointment(@NonNull Doctor doctor, @NonNull Date date, int timeslot) {
    // For a doctor target the chosen slot reschedules. A ticket target opens the prescription flow
    // with an accepted consult state, and a ticket-item target opens it with a rejected one, both
    // built from the target's ticket plus the chosen date and timeslot. Any other target does
    // nothing.
    final DoctorsPageTarget target = arguments.target;
    if (target instanceof DoctorsPageTarget.DoctorTarget) {
      globalRouter.rescheduleConsultation(doctor, date, timeslot);
    } else {
      final AppRouter router;
      final ConsultState consultState;
      if (target instanceof DoctorsPageTarget.TicketTarget) {
        router = globalRouter;
        consultState = new ConsultState.Accepted(
            ((DoctorsPageTarget.TicketTarget) arguments.target).ticket, date, timeslot);
      } else if (target instanceof DoctorsPageTarget.TicketItemTarget) {
        router = globalRouter;
        consultState = new ConsultState.Rejected(
            ((DoctorsPageTarget.TicketItemTarget) arguments.target).ticket, date, timeslot);
      } else {
        return;
      }
      router.openPrescription(consultState, true);
    }
  }

  @Override
  public void openDoctor(@NonNull Doctor doctor) {
    globalRouter.openPatientProfile(new DoctorsPageTarget.DoctorTarget(doctor), true);
  }

  @Override
  public void openAppointment(@Nullable Doctor doctor) {
    final DoctorsPageTarget target = arguments.target;
    if (target instanceof DoctorsPageTarget.DoctorTarget) {
      // A null doctor falls back to the page's selected doctor. For ticket targets the argument is
      // ignored and the ticket decides the schedule target.
      doctor = doctor != null ? doctor : getSelectedDoctor();
      globalRouter.openChatSession(new ScheduleTarget.DoctorTarget(doctor), true);
    } else {
      final AppRouter router;
      final ScheduleTarget scheduleTarget;
      if (target instanceof DoctorsPageTarget.TicketTarget) {
        router = globalRouter;
        scheduleTarget = new ScheduleTarget.TicketTarget(((DoctorsPageTarget.TicketTarget) target).ticket);
      } else if (target instanceof DoctorsPageTarget.TicketItemTarget) {
        router = globalRouter;
        scheduleTarget = new ScheduleTarget.ClosedTicketTarget(((DoctorsPageTarget.TicketItemTarget) target).ticket);
      } else {
        return;
      }
      router.openChatSession(scheduleTarget, true);
    }
  }

  public void loadDoctorData(Doctor doctor) {
    // The full loading indicator appears only when neither info items nor similar doctors are
    // cached. It is hidden by the doFinally actions on the info and similar-doctors requests.
    if (doctorInfoItems == null && similarDoctors == null) {
      requireUi().showLoading(true);
    }

    // The selected doctor's slots are requested only while still null; DoctorTimeSlotsConsumer
    // fills them in place.
    if (doctor.timeSlots == null) {
      final io.reactivex.rxjava3.disposables.Disposable disposable = getTimeSlotsAction.execute(
          new GetAppointmentsArgs(doctor.id, doctor.mainSpecialization.id, null, 4))
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new DoctorTimeSlotsConsumer<>(this, doctor), new TimeSlotsErrorConsumer<>(this));
      // Adding the subscription to the shared composite lets any error consumer cancel it through
      // clear().
      io.reactivex.rxjava3.kotlin.DisposableKt.addTo(disposable, this.disposables);
    }

    // TimeSlotsLoadingHider runs here as doFinally, so the indicator is hidden however the info
    // request ends.
    if (doctorInfoItems == null) {
      final io.reactivex.rxjava3.disposables.Disposable disposable = getDoctorInfoAction.execute(new GetPatientArgs(doctor.id))
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .doFinally(new TimeSlotsLoadingHider(this))
          .subscribe(new DoctorInfoConsumer<>(this), new DoctorInfoErrorConsumer<>(this));
      io.reactivex.rxjava3.kotlin.DisposableKt.addTo(disposable, this.disposables);
    }

    // The first time, the similar-doctors list is fetched and its consumer then loads every
    // doctor's slots. Later calls reuse the cached list and request only the doctors whose slots
    // are still null. For example, if two of three doctors got their slots before an error cleared
    // the requests, a retry requests just the third.
    if (arguments.target instanceof DoctorsPageTarget.DoctorTarget) {
      final List<Doctor> similarDoctors = this.similarDoctors;
      if (similarDoctors == null) {
        final io.reactivex.rxjava3.disposables.Disposable disposable = getSimilarDoctorsAction.execute(new EmptyDoctorsArgs(doctor.id))
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally(new DoctorInfoLoadingHider(this))
            .subscribe(new SimilarDoctorsConsumer<>(this), new SimilarDoctorsErrorConsumer<>(this));
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(disposable, this.disposables);
      } else {
        // only the similar doctors whose time slots are still missing
        final List<Doctor> doctor_ = new ArrayList<>();
        for (final Doctor d : similarDoctors) {
          if (d.timeSlots == null) doctor_.add(d);
        }
        loadTimeSlots(doctor_);
      }
    }
  }

  /**
   * Starts one time-slot request per doctor, all running in parallel; an empty list starts none.
   * Each result is stored on its doctor and the whole passed list is redrawn.
   */
  public void loadTimeSlots(List<Doctor> doctors) {
    for (final Doctor d : doctors) {
      final io.reactivex.rxjava3.disposables.Disposable disposable = getTimeSlotsAction.execute(
          new GetAppointmentsArgs(d.id, d.mainSpecialization.id, null, 4))
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new TimeSlotsConsumer<>(d, this, doctors), new TimeSlotsErrorConsumer<>(this));
      io.reactivex.rxjava3.kotlin.DisposableKt.addTo(disposable, this.disposables);
    }
  }

  @NonNull
  public Doctor getSelectedDoctor() {
    final DoctorsPageTarget doctorsPageTarget = arguments.target;
    // Ticket-based targets take the doctor from the ticket, so the page is always resolved to a
    // single doctor.
    if (doctorsPageTarget instanceof DoctorsPageTarget.DoctorTarget) {
      return ((DoctorsPageTarget.DoctorTarget) arguments.target).doctor;
    } else {
      Ticket ticket;
      if (doctorsPageTarget instanceof DoctorsPageTarget.TicketTarget) {
        ticket = ((DoctorsPageTarget.TicketTarget) arguments.target).ticket;
      } else if (doctorsPageTarget instanceof DoctorsPageTarget.TicketItemTarget) {
        ticket = ((DoctorsPageTarget.TicketItemTarget) arguments.target).ticket;
      } else {
        // Any target subclass besides the three handled here throws NoWhenBranchMatchedException.
        throw new kotlin.NoWhenBranchMatchedException();
      }
      return ticket.doctor;
    }
  }

  /**
   * Static accessors let the callback classes in this package reach the state and view through
   * requireState and requireUi.
   */
  public static final DoctorsPageState stateOf(DoctorsPagePresenter presenter) {
    return presenter.requireState();
  }

  public static final DoctorsPageView uiOf(DoctorsPagePresenter presenter) {
    return presenter.requireUi();
  }

  /**
   * Holds the loaded flag, which serves as a one-shot guard for error reporting and suppresses
   * automatic reloads in start().
   */
  public static final class DoctorsPageState implements PresenterState {
    public boolean loaded;

    public DoctorsPageState() {
      loaded = false;
    }

    /**
     * Examples: (false, 1) gives false, (true, 1) gives false, and (true, 0) gives true.
     */
    public DoctorsPageState(boolean loaded, int mask) {
      // bit 0 of the mask selects the default value for loaded
      this.loaded = (mask & 1) != 0 ? false : loaded;
    }
  }

  public static final class DoctorsPageArgs implements PresenterArgs {
    @NonNull public final DoctorsPageTarget target;

    public DoctorsPageArgs(@NonNull final DoctorsPageTarget doctorsPageTarget) {
      this.target = doctorsPageTarget;
    }
  }

}
