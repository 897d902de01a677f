/*
 * Drives the consultations screen through a chain of reactive loads: the user profile first, then,
 * for eligible patients, the doctor list, then one time-slot request per doctor, alongside the
 * inherited ticket load. Results are kept in the nested State, so start can render cached data and
 * restoreState can resume at the first missing step instead of reloading everything. Each
 * subscription joins the shared disposables, and stop and every error handler clear them,
 * cancelling the requests in flight. The isErrorShown flag lets only the first failure reach the
 * view until onRetry, onRefresh, onResume or retry resets it.
 */
package app.consultations.view;

import android.util.Log;

import app.model.Doctor;
import app.model.Patient;
import app.model.TimeSlots;
import app.model.Tickets;
import app.model.User;
import app.doctors.target.DoctorsPageTarget;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import schedule.target.ScheduleTarget;
import app.state.UnexpectedStateException;
import app.garvavo.account.GetAppointmentsAction;
import app.garvavo.account.GetDoctorsAction;
import app.garvavo.account.GetUserProfileAction;
import app.tickets.presenter.BaseTicketsPresenter;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;
import app.common.DialogHelper;
import app.util.Strings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import u.s.c.i;

public final class ConsultationsPresenterImpl extends BaseTicketsPresenter<ConsultationsView, ConsultationsPresenterImpl.State, ConsultationsPresenterImpl.ConsultationArgs> implements ConsultationsPresenter {
    public final FlowableUseCase<GetDoctorsAction.GetDoctorsArgs, List<Doctor>> doctorsAction;
    /**
     * Set by start and cleared by stop; onUserLoaded renders and loads only while it is true.
     */
    public boolean isStarted;
    public final FlowableUseCase<GetAppointmentsAction.GetAppointmentsArgs, List<TimeSlots>> timeSlotsAction;
    public final FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> userAction;

    /**
     * Carries no data and only fills the args type slot of the base presenter.
     */
    public static final class ConsultationArgs implements PresenterArgs {
    }

    /**
     * Mutable screen data kept across start and stop cycles: the loaded user, the doctor list,
     * whose elements later receive their time slots, and whether an error is on screen.
     */
    public static final class State implements PresenterState {
        public boolean isErrorShown;
        public List<Doctor> doctors;
        public User user;

        public State() {
            this(null, null, false, 7);
        }

        /**
         * The last int is a bit mask of arguments to replace with defaults: 1 for user, 2 for
         * list, 4 for the flag. For example, 7 defaults all three, and 6 keeps the given user.
         */
        public State(User user2, List<Doctor> list, boolean z, int i) {
            user2 = (i & 1) != 0 ? null : user2;
            list = (i & 2) != 0 ? null : list;
            z = (i & 4) != 0 ? false : z;
            this.user = user2;
            this.doctors = null;
            this.isErrorShown = z;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            State state = (State) obj;
            return i.a(this.user, state.user) && i.a(this.doctors, state.doctors) && this.isErrorShown == state.isErrorShown;
        }

        /**
         * Uses the usual 31-multiplier scheme, counting null as 0 and the flag as 1 or 0; a null
         * user, null doctors and a true flag give (0*31+0)*31+1 = 1.
         */
        @Override
        public int hashCode() {
            User user2 = this.user;
            int hashCode = (user2 != null ? user2.hashCode() : 0) * 31;
            List<Doctor> list = this.doctors;
            int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
            boolean z = this.isErrorShown;
            int i2 = z ? 1 : 0;
            return hashCode2 + i2;
        }

        @Override
        public String toString() {
            StringBuilder builder = Strings.newBuilder("State(user=");
            builder.append(this.user);
            builder.append(", doctors=");
            builder.append(this.doctors);
            builder.append(", isErrorShown=");
            builder.append(this.isErrorShown);
            builder.append(")");
            return builder.toString();
        }
    }

    public ConsultationsPresenterImpl(State consultationState, ConsultationArgs consultationArgs, AppRouter appRouter, FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> flowableUseCase, FlowableUseCase<GetDoctorsAction.GetDoctorsArgs, List<Doctor>> flowableUseCase2, FlowableUseCase<GetAppointmentsAction.GetAppointmentsArgs, List<TimeSlots>> flowableUseCase3, SingleUseCase<SingleUseCase.SingleArgs, Tickets> singleUseCase) {
        super(consultationState, consultationArgs, appRouter, singleUseCase);
        i.e(consultationArgs, "args");
        i.e(appRouter, "globalRouter");
        i.e(flowableUseCase, "getUserAction");
        i.e(flowableUseCase2, "getDoctorsAction");
        i.e(flowableUseCase3, "getTimeSlotsAction");
        i.e(singleUseCase, "getTicketsAction");
        this.userAction = flowableUseCase;
        this.doctorsAction = flowableUseCase2;
        this.timeSlotsAction = flowableUseCase3;
    }

    public final void showLoading(boolean z) {
        requireUi().setLoading(z);
    }

    @Override
    public boolean isRetryable(Throwable th) {
        boolean z;
        i.e(th, "throwable");
        if (!((State) requireState()).isErrorShown) {
            ((State) requireState()).isErrorShown = true;
            showLoading(false);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Shows the spinner and fetches the doctor list. On the main thread it stores the list in
     * State, displays it and then requests slots for each doctor.
     */
    public final void loadDoctors() {
        showLoading(true);
        io.reactivex.rxjava3.disposables.Disposable o = this.doctorsAction.execute(new GetDoctorsAction.GetDoctorsArgs()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doFinally(new io.reactivex.rxjava3.functions.Action() {
            @Override
            public final void run() {
                // doFinally hides the spinner whether the stream succeeds, fails or is disposed.
                ConsultationsPresenterImpl.this.requireUi().setLoading(false);
            }
        }).subscribe(new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                List list = (List) obj;
                ((State) ConsultationsPresenterImpl.this.requireState()).doctors = list;
                ConsultationsView consultationsView = ConsultationsPresenterImpl.this.requireUi();
                i.d(list, "doctors");
                consultationsView.showDoctors(list);
                ConsultationsPresenterImpl.this.loadTimeSlots(list);
            }
        }, new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                Log.e(((kotlin.jvm.internal.ClassReference) kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConsultationsPresenterImpl.this.getClass())).getSimpleName(), th.getMessage(), th);
                // Clearing the disposables cancels every other request this presenter added to
                // them, so one failure halts the whole chain.
                ConsultationsPresenterImpl.this.disposables.clear();
                if (!((State) ConsultationsPresenterImpl.this.requireState()).isErrorShown) {
                    ((State) ConsultationsPresenterImpl.this.requireState()).isErrorShown = true;
                    ConsultationsView consultationsView = ConsultationsPresenterImpl.this.requireUi();
                    i.d(th, "it");
                    consultationsView.showDoctorsError(th);
                }
            }
        });
        i.d(o, "getDoctorsAction.invoke(…octors(it)\n            })");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(o, this.disposables);
    }

    /**
     * Starts one request per doctor in the given list; an empty list starts none. Each success
     * goes to a TimeSlotsCallback bound to its own doctor, so results may arrive in any order.
     */
    public final void loadTimeSlots(List<Doctor> list) {
        for (Doctor doctor : list) {
            io.reactivex.rxjava3.disposables.Disposable o = this.timeSlotsAction.execute(new GetAppointmentsAction.GetAppointmentsArgs(doctor.id, doctor.mainSpecialization.id, null, 4)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TimeSlotsCallback<>(doctor, this), new io.reactivex.rxjava3.functions.Consumer() {
                @Override
                public void accept(Object obj) {
                    Throwable th = (Throwable) obj;
                    Log.e(((kotlin.jvm.internal.ClassReference) kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConsultationsPresenterImpl.this.getClass())).getSimpleName(), th.getMessage(), th);
                    // A failure for one doctor also cancels the requests still pending for the
                    // other doctors.
                    ConsultationsPresenterImpl.this.disposables.clear();
                    if (!((State) ConsultationsPresenterImpl.this.requireState()).isErrorShown) {
                        ((State) ConsultationsPresenterImpl.this.requireState()).isErrorShown = true;
                        ConsultationsView consultationsView = ConsultationsPresenterImpl.this.requireUi();
                        i.d(th, "it");
                        consultationsView.showTimeSlotsError(th);
                    }
                }
            });
            i.d(o, "getTimeSlotsAction.invok…ts(it)\n                })");
            io.reactivex.rxjava3.kotlin.DisposableKt.addTo(o, this.disposables);
        }
    }

    /**
     * Fetches the profile. On success it creates State if none exists yet, renders the user and,
     * for an eligible patient, continues to loadDoctors.
     */
    public final void loadUser() {
        showLoading(true);
        io.reactivex.rxjava3.disposables.Disposable o = this.userAction.execute(new GetUserProfileAction.GetUserProfileArgs(null, false, 3)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                User user = (User) obj;
                ConsultationsPresenterImpl presenter = ConsultationsPresenterImpl.this;
                State state = presenter.state;
                if (state != null) {
                    state.user = user;
                } else {
                    // Mask 6 keeps the given user and defaults the doctors and the flag.
                    state = new State(user, null, false, 6);
                }
                presenter.state = state;
                i.d(user, "user");
                presenter.renderUser(user);
                if (DialogHelper.isEligible(user.patient)) {
                    ConsultationsPresenterImpl.this.loadDoctors();
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                Log.e(((kotlin.jvm.internal.ClassReference) kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConsultationsPresenterImpl.this.getClass())).getSimpleName(), th.getMessage(), th);
                ConsultationsPresenterImpl.this.disposables.clear();
                if (!((State) ConsultationsPresenterImpl.this.requireState()).isErrorShown) {
                    ((State) ConsultationsPresenterImpl.this.requireState()).isErrorShown = true;
                    // The spinner is hidden here directly because this stream has no doFinally.
                    ConsultationsPresenterImpl.this.requireUi().setLoading(false);
                    ConsultationsView consultationsView = ConsultationsPresenterImpl.this.requireUi();
                    i.d(th, "it");
                    consultationsView.showUserError(th);
                }
            }
        });
        i.d(o, "getUserAction.invoke(Get…atient(it)\n            })");
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(o, this.disposables);
    }

    /**
     * Resumes the load chain at the first missing piece. With no user it reloads the profile. With
     * an eligible user and no doctors it reloads the doctors. With a doctor list it reloads slots
     * only for doctors whose timeSlots is still null. If every doctor is already filled,
     * loadTimeSlots receives an empty list and requests nothing. An ineligible user with no list
     * does nothing.
     */
    public final void restoreState(User user, List<Doctor> list) {
        if (user == null) {
            loadUser();
        } else if (list == null && DialogHelper.isEligible(user.patient)) {
            loadDoctors();
        } else if (list != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                if (((Doctor) obj).timeSlots == null) {
                    arrayList.add(obj);
                }
            }
            loadTimeSlots(arrayList);
        }
    }

    /**
     * Enables booking according to canBook. For an eligible patient it then loads tickets. For an
     * ineligible one it stops the spinner and shows the empty state when defaultClinic is set, and
     * the plain content otherwise.
     */
    public final void renderUser(User user) {
        requireUi().setBookEnabled(DialogHelper.canBook(user.patient));
        if (!DialogHelper.isEligible(user.patient)) {
            String str = user.patient.defaultClinic;
            showLoading(false);
            if (str != null) {
                requireUi().showEmptyState();
            } else {
                requireUi().showContent();
            }
        } else {
            loadTickets();
        }
    }

    @Override // app.consultations.view.ConsultationsPresenter
    public void onBookTimeSlot(Doctor doctor, Date date, int index) {
        i.e(doctor, "doctor");
        i.e(date, "date");
        this.globalRouter.rescheduleConsultation(doctor, date, index);
    }

    @Override // app.consultations.view.ConsultationsPresenter
    public void onDoctorInfoClicked(Doctor doctor) {
        i.e(doctor, "doctor");
        this.globalRouter.openDoctorProfile(new ScheduleTarget.DoctorTarget(doctor));
    }

    @Override // app.consultations.view.ConsultationsPresenter
    public void onDoctorSelected(Doctor doctor) {
        i.e(doctor, "doctor");
        this.globalRouter.openCallDetails(new DoctorsPageTarget.DoctorTarget(doctor));
    }

    /**
     * Requires the doctor list to be in State already; otherwise it throws
     * UnexpectedStateException, passed out unchecked by rethrow. It resets the error flag first so
     * that a new failure can be shown, then reloads the missing slots and, for an eligible
     * patient, the tickets.
     */
    @Override // app.consultations.view.ConsultationsPresenter
    public void onRefresh() {
        try {
            ((State) requireState()).isErrorShown = false;
            List<Doctor> list = ((State) requireState()).doctors;
            if (list != null) {
                ArrayList arrayList = new ArrayList();
                for (Object obj : list) {
                    if (((Doctor) obj).timeSlots == null) {
                        arrayList.add(obj);
                    }
                }
                loadTimeSlots(arrayList);
                User user = ((State) requireState()).user;
                if (user != null && user.patient != null && DialogHelper.isEligible(user.patient)) {
                    loadTickets();
                }
            } else {
                throw new UnexpectedStateException("Doctors must be initialized", null, 2);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Unlike onRefresh, this always reloads the full doctor list, which replaces the list in State
     * and requests slots for every doctor again, whether or not the patient is eligible.
     */
    @Override // app.consultations.view.ConsultationsPresenter
    public void onResume() {
        ((State) requireState()).isErrorShown = false;
        loadDoctors();
        User user = ((State) requireState()).user;
        if (user != null && user.patient != null && DialogHelper.isEligible(user.patient)) {
            loadTickets();
        }
    }

    /**
     * Restarts from the profile, which in turn reloads the doctors and their slots.
     */
    @Override // app.consultations.view.ConsultationsPresenter
    public void onRetry() {
        ((State) requireState()).isErrorShown = false;
        loadUser();
    }

    /**
     * Needs a loaded user, or it throws UnexpectedStateException; the index is forwarded unchanged
     * to the call timer.
     */
    @Override // app.consultations.view.ConsultationsPresenter
    public void onTimeSlotSelected(int i) {
        try {
            User user = ((State) requireState()).user;
            if (user != null) {
                this.globalRouter.showCallTimer(user, i);
            } else {
                throw new UnexpectedStateException("User must be initialized", null, 2);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Replaces the user and drops the doctor list, so slot results still arriving for the old list
     * fail the null check in TimeSlotsCallback. While stopped it only updates State; the next
     * start then finds a user with no doctors, and restoreState reloads them for an eligible
     * patient.
     */
    @Override // app.consultations.view.ConsultationsPresenter
    public void onUserLoaded(User user) {
        i.e(user, "user");
        ((State) requireState()).user = user;
        ((State) requireState()).doctors = null;
        if (this.isStarted) {
            renderUser(user);
            if (DialogHelper.isEligible(user.patient)) {
                loadDoctors();
            }
        }
    }

    /**
     * Reloads the tickets first, then whatever restoreState finds missing.
     */
    @Override
    public void retry() {
        ((State) requireState()).isErrorShown = false;
        loadTickets();
        restoreState(((State) requireState()).user, ((State) requireState()).doctors);
    }

    /**
     * On the first start, State comes from initialState or a default, and any cached user and
     * doctors are rendered at once. On later starts the existing State is kept, and tickets reload
     * for an eligible patient. In both cases, unless an error is still shown, restoreState then
     * fetches whatever is missing.
     */
    @Override
    public void start() {
        User user;
        List<Doctor> list;
        this.isStarted = true;
        // These values come from the existing State; on the first-start path they are replaced
        // below by the values from the new State.
        PresenterState presenterState = this.state;
        if (presenterState != null) {
            user = ((State) presenterState).user;
        } else {
            user = null;
        }
        if (presenterState != null) {
            list = ((State) presenterState).doctors;
        } else {
            list = null;
        }
        if (this.state == null) {
            State initial = this.initialState;
            if (initial == null) {
                initial = new State(null, null, false, 7);
            }
            this.state = initial;
            User user3 = ((State) requireState()).user;
            List<Doctor> list2 = ((State) requireState()).doctors;
            if (user3 != null) {
                renderUser(user3);
                if (list2 != null) {
                    requireUi().showDoctors(list2);
                }
            }
            user = user3;
            list = list2;
        } else if (((State) requireState()).user != null && ((State) requireState()).user.patient != null && DialogHelper.isEligible(((State) requireState()).user.patient) && !((State) requireState()).isErrorShown) {
            loadTickets();
        }
        if (!((State) requireState()).isErrorShown) {
            restoreState(user, list);
        }
    }

    /**
     * Clearing the disposables cancels all pending loads, while State is kept so that the next
     * start can resume from it.
     */
    @Override
    public void stop() {
        this.isStarted = false;
        this.disposables.clear();
    }

    /**
     * Enables the microphone only when the user, its patient and the patient's clinicId are all
     * non-null; a patient without a clinicId, for example, disables it.
     */
    @Override // app.consultations.view.ConsultationsPresenter
    public void updateBookButton() {
        AppRouter appRouter = this.globalRouter;
        User user = ((State) requireState()).user;
        boolean z = false;
        if (!(user == null || user.patient == null || user.patient.clinicId == null)) {
            z = true;
        }
        appRouter.setMicEnabled(z);
    }

    // Lets checked exceptions pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
