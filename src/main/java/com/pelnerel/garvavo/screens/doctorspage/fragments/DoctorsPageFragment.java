/*
 * Builds a DoctorsPagePresenter from the DOCTORS_PAGE_TARGET_ARGS argument and three account use
 * cases, then serves as its view. The presenter pushes the card, the info items and the doctors
 * with time slots into three adapters joined in one RecyclerView. It reports failures, and each
 * becomes an error dialog keyed by tag. User input flows the other way: card adapters emit
 * selection events that turn into presenter calls, and dialog buttons turn into retries. Adapters
 * and their subscriptions live with the view: they are created in onViewCreated and disposed in
 * onDestroyView.
 */
package com.pelnerel.garvavo.screens.doctorspage.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnerel.garvavo.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.DialogHelper;
import app.consultations.view.LifecycleObserverBinder;
import app.di.ServiceLocator;
import app.doctors.page.DoctorsPageActions;
import app.doctors.page.DoctorsPagePresenter;
import app.doctors.page.DoctorsPageView;
import app.doctors.target.DoctorsPageTarget;
import app.garvavo.account.EmptyDoctorsAction;
import app.garvavo.account.GetAppointmentsAction;
import app.garvavo.account.GetPatientAction;
import app.home.doctorcard.DoctorCardAdapter;
import app.home.doctorcard.DoctorCardEvent;
import app.model.Doctor;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.ui.args.FragmentExtensionsKt;
import app.ui.base.BaseComponentFragment;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.ui.doctor.info.DoctorInfoAdapter;
import app.ui.doctor.info.DoctorInfoItem;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

/**
 * Doctor page: the doctor's card, the doctor's bio (education, courses) and, for a doctor target,
 * similar doctors, all in one list.
 */
public final class DoctorsPageFragment extends BaseComponentFragment implements DoctorsPageView {
    /**
     * onDialogAction tells the three error dialogs apart only by these tags, so each tag must stay
     * distinct.
     */
    private static final String DLG_DOCTOR_INFO_ERROR = "DLG_DOCTOR_INFO_ERROR";
    private static final String DLG_SIMILAR_DOCTORS_ERROR = "DLG_SIMILAR_DOCTORS_ERROR";
    private static final String DLG_TIME_SLOTS_ERROR = "DLG_TIME_SLOTS_ERROR";

    /**
     * Set in onViewCreated and null before it, so the show methods need the view to exist.
     */
    public DoctorCardAdapter doctorAdapter;
    public DoctorCardAdapter similarDoctorsAdapter;
    public final DoctorInfoAdapter infoAdapter = new DoctorInfoAdapter();
    /**
     * Holds the subscriptions to both card adapters' selection events. onDestroyView disposes and
     * clears them, so a recreated view starts with a fresh pair.
     */
    public final List<Disposable> subscriptions = new ArrayList<>();

    public DoctorsPageFragment() {
        super(R.layout.fragment_doctors_page);
    }

    @Override
    public Presenter createPresenter(Serializable state) {
        // All three use cases run on the io scheduler and share the session config from the
        // locator.
        ServiceLocator diContainer = App.getDiContainer();
        DoctorsPageTarget target = FragmentExtensionsKt.getArg(this, "DOCTORS_PAGE_TARGET_ARGS");
        Scheduler io = Schedulers.io();
        // Saved state is reused only if it is a DoctorsPageState; anything else starts afresh. The
        // router is bound to the host activity and to this fragment, with the fragment's own id as
        // the container.
        return new DoctorsPagePresenter(
                state instanceof DoctorsPagePresenter.DoctorsPageState ? (DoctorsPagePresenter.DoctorsPageState) state : null,
                new DoctorsPagePresenter.DoctorsPageArgs(target),
                diContainer.createRouter(requireActivity(), this, getId()),
                (FlowableUseCase) new GetAppointmentsAction(io, diContainer.getSessionConfig()),
                (FlowableUseCase) new GetPatientAction(io, diContainer.getSessionConfig()),
                (FlowableUseCase) new EmptyDoctorsAction(io, diContainer.getSessionConfig()));
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two separate adapters of the same kind: the first shows the page's doctor and the second
        // the similar doctors. createDoctorAdapter compares against similarDoctorsAdapter to tell
        // their events apart.
        doctorAdapter = createDoctorAdapter();
        similarDoctorsAdapter = createDoctorAdapter();
        ((PageBinding) binding).list.setAdapter(new ConcatAdapter(doctorAdapter, infoAdapter, similarDoctorsAdapter));
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops events from the adapters that belong to the view being torn
        // down.
        for (Disposable subscription : subscriptions) {
            subscription.dispose();
        }
        subscriptions.clear();
        super.onDestroyView();
    }

    private DoctorCardAdapter createDoctorAdapter() {
        // getViewLifecycleOwner works only once the view exists, which is why this method is
        // called from onViewCreated.
        DoctorCardAdapter adapter = new DoctorCardAdapter(requireContext(), new LifecycleObserverBinder(getViewLifecycleOwner()));
        // The presenter is looked up at each event rather than captured, so the handler always
        // uses the current presenter.
        subscriptions.add(adapter.selectionSubject.subscribe(event -> {
            DoctorsPageActions presenter = (DoctorsPageActions) getPresenter();
            // A time slot books that doctor at the slot's date and hour, and All times opens the
            // appointment flow. A doctor click opens that doctor's page only in the similar list,
            // so tapping the page's own card does nothing.
            if (event instanceof DoctorCardEvent.TimeSlotClicked) {
                DoctorCardEvent.TimeSlotClicked slot = (DoctorCardEvent.TimeSlotClicked) event;
                presenter.bookAppointment(slot.doctor, slot.date, slot.hour);
            } else if (event instanceof DoctorCardEvent.AllTimesClicked) {
                presenter.openAppointment(event.doctor);
            } else if (event instanceof DoctorCardEvent.DoctorClicked && adapter == similarDoctorsAdapter) {
                presenter.openDoctor(event.doctor);
            }
        }));
        return adapter;
    }

    @Override
    public void showDoctor(Doctor doctor, Doctor doctorError) {
        // The card adapter always holds exactly one item, which is a copy of the doctor.
        doctorAdapter.submitList(Collections.singletonList(copyOf(doctor)));
    }

    @Override
    public void showLoading(boolean progress) {
        ((PageBinding) binding).progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDoctorInfoItems(List<? extends DoctorInfoItem> items) {
        // Copies the items into a fresh list, so later changes to the caller's list do not reach
        // the adapter.
        infoAdapter.submitList(new ArrayList<DoctorInfoItem>(items));
    }

    /** The doctors are copied so the list sees each redraw as a change. */
    @Override
    public void showTimeSlots(List<Doctor> doctors) {
        List<Doctor> copies = new ArrayList<>();
        for (Doctor doctor : doctors) {
            copies.add(copyOf(doctor));
        }
        similarDoctorsAdapter.submitList(copies);
    }

    private static Doctor copyOf(Doctor doctor) {
        // Produces a new Doctor object through Doctor.copy; both the page's card and the similar
        // doctors pass through here.
        return Doctor.copy(doctor, 0, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, 65535);
    }

    @Override
    public void showDoctorInfoError(Throwable error) {
        // The tag passed here is what onDialogAction later reads back from the dialog.
        DialogHelper.showErrorDialog(getComponent(), error, true, DLG_DOCTOR_INFO_ERROR);
    }

    @Override
    public void showSimilarDoctorsError(Throwable error) {
        DialogHelper.showErrorDialog(getComponent(), error, true, DLG_SIMILAR_DOCTORS_ERROR);
    }

    @Override
    public void showTimeSlotsError(Throwable error) {
        DialogHelper.showErrorDialog(getComponent(), error, true, DLG_TIME_SLOTS_ERROR);
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        String tag = dialogFragment.getTag();
        DoctorsPageActions presenter = (DoctorsPageActions) getPresenter();
        // Only the three error dialogs are handled here; any other tag falls through to the base
        // class.
        if (DLG_DOCTOR_INFO_ERROR.equals(tag) || DLG_SIMILAR_DOCTORS_ERROR.equals(tag) || DLG_TIME_SLOTS_ERROR.equals(tag)) {
            // Positive retries the load that failed: doctor info reloads the doctor, similar
            // doctors retries loading, and time slots refresh the doctor. Any other button only
            // dismisses the dialog.
            if (whichButton instanceof DialogAction.Positive) {
                if (DLG_DOCTOR_INFO_ERROR.equals(tag)) {
                    presenter.reloadDoctor();
                } else if (DLG_SIMILAR_DOCTORS_ERROR.equals(tag)) {
                    presenter.retryLoading();
                } else {
                    presenter.refreshDoctor();
                }
            } else {
                DialogHelper.dismissDialog(this);
            }
            return;
        }
        super.onDialogAction(dialogFragment, whichButton);
    }

    @Override
    public Function1<View, PageBinding> getBindingInflater() {
        // Returns one shared binder instance, which holds no state.
        return PageBinder.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    /** fragment_doctors_page: the list with a progress bar over it. */
    public static final class PageBinding implements ViewBinding {
        public final FrameLayout root;
        public final RecyclerView list;
        public final ProgressBar progressBar;

        public PageBinding(FrameLayout root, RecyclerView list, ProgressBar progressBar) {
            this.root = root;
            this.list = list;
            this.progressBar = progressBar;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * Maps the fragment's root view to a PageBinding; Lambda(1) declares an arity of one.
     */
    static final class PageBinder extends Lambda<PageBinding> implements Function1<View, PageBinding> {
        static final PageBinder INSTANCE = new PageBinder();

        PageBinder() {
            super(1);
        }

        @Override
        public PageBinding invoke(View view) {
            // The root must be the layout's FrameLayout, and both ids must exist in
            // fragment_doctors_page, because findViewById returns null for a missing id.
            return new PageBinding((FrameLayout) view,
                    (RecyclerView) view.findViewById(R.id.recyclerViewDoctorsPage),
                    (ProgressBar) view.findViewById(R.id.progressBarDoctorsPage));
        }
    }
}
