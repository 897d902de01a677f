/*
 * Shows the home screen's doctor cards and routes user actions to a ConsultationsPresenter that
 * the fragment builds itself in createPresenter, from a router and the profile, doctors,
 * appointments and tickets use cases. The view methods (setLoading, showEmptyState, showContent,
 * showDoctors and the three error dialogs) switch widgets of the inherited binding, cast to
 * RecyclerListBinding. The doctor card adapter is created lazily, and a lifecycle observer
 * subscribes to its selection events on start and disposes them on stop, mapping each event type
 * to one presenter call. Error dialogs carry tags that onDialogAction maps back to a retry call,
 * and an activity result with request code 753 hands a loaded user to the presenter.
 */
package com.pelnerel.garvavo.screens.mainscreen.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.App;

import app.common.DialogHelper;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.state.UnexpectedStateException;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;
import app.di.ServiceLocator;
import app.garvavo.account.GetAppointmentsAction;
import app.garvavo.account.GetDoctorsAction;
import app.garvavo.account.GetUserProfileAction;
import app.model.Doctor;
import app.model.Tickets;
import app.model.User;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.ui.binding.RecyclerListBinding;
import app.navigation.AppRouter;
import app.garvavo.mainscreen.VisibilityListener;
import app.tickets.presenter.TicketsFragment;
import app.consultations.view.ConsultationsPresenter;
import app.consultations.view.ConsultationsPresenterImpl;
import app.consultations.view.ConsultationsView;
import app.consultations.view.LifecycleObserverBinder;
import app.home.doctorcard.DoctorCardAdapter;
import app.home.doctorcard.DoctorCardEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ListAdapter;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;

public final class HomeFragment
        extends TicketsFragment
        implements ConsultationsView
{
    public static final int defaultIndex = 0;

    /**
     * Defers building the DoctorCardAdapter until its first getValue, because requireContext
     * throws while the fragment is not attached, and the constructor runs before attachment.
     */
    public final Lazy adapterLazy;
    /**
     * Holds the current selection subscription; it is replaced on each onStart and disposed on
     * each onStop, so card events reach the presenter only while the fragment is started.
     */
    public io.reactivex.rxjava3.disposables.Disposable disposable;
    
    public HomeFragment()
    {
        super(mts2doc.garvavo.R.layout.fragment_home);

        adapterLazy = kotlin.LazyKt.lazy(new Function0<DoctorCardAdapter>()
        {
            @Override
            public DoctorCardAdapter invoke()
            {
                Context context = HomeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                LifecycleObserverBinder binder = new LifecycleObserverBinder(HomeFragment.this);
                
                return new DoctorCardAdapter(context, binder);
            }
        });
        // Registered in the constructor, so the observer sees every start and stop of this
        // fragment's lifecycle.
        getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver()
        {
            @Override
            public void onStart(LifecycleOwner owner) 
            {
                Intrinsics.checkNotNullParameter(owner, "owner");
                
                // Errors go to RxJava's ON_ERROR_MISSING default, which reports them through
                // RxJavaPlugins instead of handling them here.
                disposable = getDoctorsAdapter().selectionSubject.subscribe(new Consumer()
                {   
                    @Override
                    public void accept(Object item)
                    {
                        DoctorCardEvent event = (DoctorCardEvent)item;

                        // Each event type maps to one presenter call: AllTimesClicked opens doctor
                        // info, TimeSlotClicked books the slot's doctor, date and hour, and
                        // DoctorClicked selects the doctor; any other event is ignored.
                        if (event instanceof DoctorCardEvent.AllTimesClicked)
                            presenterOf(HomeFragment.this).onDoctorInfoClicked(((DoctorCardEvent.AllTimesClicked)event).doctor);
                        else if (event instanceof DoctorCardEvent.TimeSlotClicked)
                        {
                            ConsultationsPresenter presenter = presenterOf(HomeFragment.this);
                            DoctorCardEvent.TimeSlotClicked slot = (DoctorCardEvent.TimeSlotClicked)event;
                            presenter.onBookTimeSlot(slot.doctor, slot.date, slot.hour);
                        }
                        else if (event instanceof DoctorCardEvent.DoctorClicked)
                            presenterOf(HomeFragment.this).onDoctorSelected(((DoctorCardEvent.DoctorClicked)event).doctor);
                    }
                }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
            }
            
            @Override
            public void onStop(LifecycleOwner owner)
            {
                Intrinsics.checkNotNullParameter(owner, "owner");
                
                // Null when no subscription has been made yet; the field is not cleared after
                // dispose, and the next onStart overwrites it.
                io.reactivex.rxjava3.disposables.Disposable current = disposable;
                
                if (current != null)
                    current.dispose();
            }

            // The remaining callbacks only delegate to DefaultLifecycleObserver's defaults, which
            // do nothing.
            @Override
            public void onResume(LifecycleOwner owner)
            {
                androidx.lifecycle.DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner)
            {
                androidx.lifecycle.DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onCreate(LifecycleOwner owner)
            {
                androidx.lifecycle.DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner)
            {
                androidx.lifecycle.DefaultLifecycleObserver.super.onPause(owner);
            }
        });
    }
    
    @Override
    public Presenter createPresenter(Serializable savedState)
    {
        ServiceLocator serviceLocator = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        int fragmentId = getId();
        // Fails fast if the app has no dependency container.
        Objects.requireNonNull(serviceLocator);
        
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(this, "fragment");
        
        // Restores presenter state only when savedState is a ConsultationsPresenterImpl.State; any
        // other value, including null, gives null and the presenter starts fresh.
        ConsultationsPresenterImpl.State castState = (ConsultationsPresenterImpl.State)(!(savedState instanceof ConsultationsPresenterImpl.State) ? null : savedState);
        ConsultationsPresenterImpl.ConsultationArgs stateHolder = new ConsultationsPresenterImpl.ConsultationArgs();
        // The router is bound to this activity, this fragment and the fragment's id, which is its
        // container view id or 0 when there is none.
        AppRouter router = serviceLocator.createVideoUiHelper(activity, this, fragmentId);
        FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> userUseCase = serviceLocator.createRecordingRepository();
        Scheduler ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(ioScheduler, "Schedulers.io()");

        GarvavoBackendHelper sessionBackend = serviceLocator.getSessionConfig();
        // The doctors and appointments actions each get their own io scheduler and a backend
        // helper from getSessionConfig.
        GetDoctorsAction doctorsAction = new GetDoctorsAction(ioScheduler, sessionBackend);
        Scheduler ioScheduler2 = io.reactivex.rxjava3.schedulers.Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(ioScheduler2, "Schedulers.io()");

        GarvavoBackendHelper appointmentBackend = serviceLocator.getSessionConfig();
        GetAppointmentsAction appointmentsAction = new GetAppointmentsAction(ioScheduler2, appointmentBackend);
        SingleUseCase<SingleUseCase.SingleArgs, Tickets> ticketsUseCase = serviceLocator.getTicketRepository();

        // Both actions are passed as raw FlowableUseCase, so their argument and result types are
        // not checked here; the argument order must match the constructor's.
        return new ConsultationsPresenterImpl(castState, stateHolder, router, userUseCase, (FlowableUseCase)doctorsAction, (FlowableUseCase)appointmentsAction, ticketsUseCase);
    }
    
    @Override
    public Function1<View, RecyclerListBinding> getBindingInflater()
    {
        // Returns the one stateless ViewBinder, which turns the inflated root into a
        // RecyclerListBinding.
        return ViewBinder.INSTANCE;
    }

    @Override
    public MvpView getUi()
    {
        // The fragment is its own ConsultationsView.
        return this;
    }
    
    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton)
    {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        Intrinsics.checkNotNullParameter(whichButton, "whichButton");
        
        String tag = dialogFragment.getTag();
        
        if (tag != null) 
        {
            // The hashCode cases only preselect; equals then checks the tag, so a different string
            // with the same hash falls through to the base class.
            switch (tag.hashCode()) 
            {
                // Patient error: Positive asks the presenter to retry.
                case 830219077:
                    if (tag.equals("DLG_GET_PATIENT_ERROR")) 
                    {
                        if (Intrinsics.areEqual(whichButton, DialogAction.Positive.instance)) 
                        {
                            ((ConsultationsPresenter)getPresenter()).onRetry();
                            return;
                        }
                        
                        // Buttons other than Positive and Dismiss are consumed here with no action
                        // and are not passed to the base class.
                        if (!Intrinsics.areEqual(whichButton, DialogAction.Dismiss.instance)) 
                            return;
                        
                        DialogHelper.close(this);
                        return;
                    }
                    
                    break;
                // Time slots error: Positive calls onRefresh. For example, tag
                // DLG_GET_TIME_SLOTS_ERROR with Positive calls onRefresh and returns.
                case 901613109:
                    if (tag.equals("DLG_GET_TIME_SLOTS_ERROR")) 
                    {
                        if (Intrinsics.areEqual(whichButton, DialogAction.Positive.instance)) 
                        {
                            ((ConsultationsPresenter)getPresenter()).onRefresh();
                            return;
                        }
                        
                        if (!Intrinsics.areEqual(whichButton, DialogAction.Dismiss.instance)) 
                            return;
                        
                        DialogHelper.close(this);
                        return;
                    }
                    
                    break;
                // Doctors error: Positive re-runs the presenter's onResume.
                case 1079094324:
                    if (tag.equals("DLG_GET_DOCTORS_ERROR")) 
                    {
                        if (Intrinsics.areEqual(whichButton, DialogAction.Positive.instance)) 
                        {
                            ((ConsultationsPresenter)getPresenter()).onResume();
                            return;
                        }
                        
                        if (!Intrinsics.areEqual(whichButton, DialogAction.Dismiss.instance)) 
                            return;
                        
                        DialogHelper.close(this);
                        return;
                    }
            }
        }
        
        // Reached for a null tag, an unknown tag, or a hash match whose text differs.
        super.onDialogAction(dialogFragment, whichButton);
    }
    
    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        // The click handlers and the adapter are set again on each restore; binding must be
        // non-null here, or checkNotNull throws.
        super.onViewStateRestored(savedInstanceState);
        
        RecyclerListBinding binding2 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding2);
        // Key 0: tapping the title asks the presenter to update the book button.
        binding2.titleText.setOnClickListener(new ClickHandler(0, this));
        RecyclerListBinding binding3 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding3);
        // Key 1: the action button selects time slot 753, the same number onActivityResult checks
        // as its request code.
        binding3.actionButton.setOnClickListener(new ClickHandler(1, this));
        RecyclerListBinding binding4 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding4);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of itself on item changes.
        binding4.recyclerView.setHasFixedSize(true);
        RecyclerListBinding binding5 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding5);
        RecyclerView recyclerView = binding5.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setAdapter(getDoctorsAdapter());
    }

    /**
     * Static accessor used by ClickHandler and the selection consumer; it casts the inherited
     * getPresenter result.
     */
    public static final ConsultationsPresenter presenterOf(HomeFragment fragment)
    {
        return (ConsultationsPresenter)fragment.getPresenter();
    }

    @Override
    public void setBookEnabled(boolean enabled)
    {
        // badgeListener is inherited; when it is null the enabled state is dropped.
        VisibilityListener listener = badgeListener;
        
        if (listener != null)
            listener.onSelectionChanged(enabled);
    }
    
    @Override
    public void setLoading(boolean loading)
    {
        RecyclerListBinding binding2 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding2);
        ProgressBar progressBar = binding2.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Differs from showContent only in the icon, the subtitle text and hiding the action button;
     * neither method touches contentGroup, which only showDoctors changes.
     */
    @Override
    public void showEmptyState()
    {
        RecyclerListBinding binding2 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding2);
        TextView titleText = binding2.titleText;
        Intrinsics.checkNotNullExpressionValue(titleText, "binding.titleText");
        titleText.setVisibility(View.VISIBLE);
        RecyclerListBinding binding3 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding3);
        ImageView icon = binding3.icon;
        icon.setImageResource(mts2doc.garvavo.R.drawable.bell);
        RecyclerListBinding binding4 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding4);
        TextView subtitleText = binding4.subtitleText;
        subtitleText.setText(mts2doc.garvavo.R.string.home_info_no_clinic);
        RecyclerListBinding binding5 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding5);
        Group emptyGroup = binding5.emptyGroup;
        Intrinsics.checkNotNullExpressionValue(emptyGroup, "binding.emptyGroup");
        emptyGroup.setVisibility(View.VISIBLE);
        RecyclerListBinding binding6 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding6);
        MaterialButton actionButton = binding6.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.actionButton");
        actionButton.setVisibility(View.GONE);
    }
    
    /**
     * Same layout as showEmptyState, but with the add-clinic icon and text, and with the action
     * button visible so it can be tapped.
     */
    @Override
    public void showContent()
    {
        RecyclerListBinding binding2 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding2);
        TextView titleText = binding2.titleText;
        Intrinsics.checkNotNullExpressionValue(titleText, "binding.titleText");
        titleText.setVisibility(View.VISIBLE);
        RecyclerListBinding binding3 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding3);
        ImageView icon = binding3.icon;
        icon.setImageResource(mts2doc.garvavo.R.drawable.hand_with_phone);
        RecyclerListBinding binding4 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding4);
        TextView subtitleText = binding4.subtitleText;
        subtitleText.setText(mts2doc.garvavo.R.string.home_info_add_clinic);
        RecyclerListBinding binding5 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding5);
        Group emptyGroup = binding5.emptyGroup;
        Intrinsics.checkNotNullExpressionValue(emptyGroup, "binding.emptyGroup");
        emptyGroup.setVisibility(View.VISIBLE);
        RecyclerListBinding binding6 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding6);
        MaterialButton actionButton = binding6.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.actionButton");
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Switches from the info group to the doctor list: emptyGroup hidden, contentGroup shown,
     * action button hidden, then the list is submitted.
     */
    @Override
    public void showDoctors(List<Doctor> doctors)
    {
        Intrinsics.checkNotNullParameter(doctors, "doctors");
        
        RecyclerListBinding binding2 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding2);
        TextView titleText = binding2.titleText;
        Intrinsics.checkNotNullExpressionValue(titleText, "binding.titleText");
        titleText.setVisibility(View.VISIBLE);
        RecyclerListBinding binding3 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding3);
        Group emptyGroup = binding3.emptyGroup;
        Intrinsics.checkNotNullExpressionValue(emptyGroup, "binding.emptyGroup");
        emptyGroup.setVisibility(View.GONE);
        RecyclerListBinding binding4 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding4);
        Group contentGroup = binding4.contentGroup;
        Intrinsics.checkNotNullExpressionValue(contentGroup, "binding.contentGroup");
        contentGroup.setVisibility(View.VISIBLE);
        RecyclerListBinding binding5 = (RecyclerListBinding)binding;
        Intrinsics.checkNotNull(binding5);
        MaterialButton actionButton = binding5.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.actionButton");
        actionButton.setVisibility(View.GONE);
        ListAdapter adapter = getDoctorsAdapter();
        // collectionSizeOrDefault gives doctors.size() for a collection, so the list is sized
        // exactly; 10 is used only for non-collection iterables.
        ArrayList copies = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(doctors, 10));
        Iterator<Doctor> iterator = doctors.iterator();
        
        while (iterator.hasNext()) 
        {
            // the full mask keeps every field of the original doctor
            copies.add(Doctor.copy(iterator.next(), 0, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, 65535));
        }
    
        // A fresh ArrayList is always passed, so ListAdapter never skips it as the same instance
        // it already holds; null means no commit callback.
        adapter.submitList(copies, null);
    }
    
    @Override
    public void showUserError(Throwable exception)
    {
        Intrinsics.checkNotNullParameter(exception, "exception");
        
        // The tag is what onDialogAction matches: DLG_GET_PATIENT_ERROR leads to onRetry on
        // Positive.
        DialogHelper.showErrorDialog(getComponent(), exception, true, "DLG_GET_PATIENT_ERROR");
    }

    @Override
    public void showTimeSlotsError(Throwable exception)
    {
        Intrinsics.checkNotNullParameter(exception, "exception");

        // Paired in onDialogAction with onRefresh on Positive.
        DialogHelper.showErrorDialog(getComponent(), exception, true, "DLG_GET_TIME_SLOTS_ERROR");
    }

    @Override
    public void showDoctorsError(Throwable exception)
    {
        Intrinsics.checkNotNullParameter(exception, "exception");
        
        // Paired in onDialogAction with onResume on Positive.
        DialogHelper.showErrorDialog(getComponent(), exception, true, "DLG_GET_DOCTORS_ERROR");
    }

    public final DoctorCardAdapter getDoctorsAdapter() 
    {
        // The first call runs adapterLazy's initializer, which needs an attached context; later
        // calls return the same adapter.
        return (DoctorCardAdapter)adapterLazy.getValue();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            // Only request 753 with resultCode -1 (Activity.RESULT_OK) is handled; every other
            // result is ignored and not passed to the superclass.
            if (requestCode == 753 && resultCode == -1) 
            {
                // A null intent and a missing EXTRA_USER both give null, which raises
                // UnexpectedStateException; an extra of another type fails the cast instead.
                User user = (User)(data != null ? data.getSerializableExtra("EXTRA_USER") : null);
                
                if (user == null)
                    throw new UnexpectedStateException("User must be passed", null, 2);
                
                ((ConsultationsPresenter)getPresenter()).onUserLoaded(user);
            }
        }
        catch (Throwable thrown)
        {
            // Any throwable, including that exception, is rethrown as it is, so checked exceptions
            // escape this override, which declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so it never fails at run time; the RuntimeException return type
        // only lets callers write throw sneakyThrow(...), and nothing is ever returned.
        throw (T)thrown;
    }
}
