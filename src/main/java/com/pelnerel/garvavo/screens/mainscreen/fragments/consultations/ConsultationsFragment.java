/*
 * Runs the consultations screen, a tabbed pager whose adapter and presenter this fragment wires
 * together. createPresenter builds the presenter from service-locator use cases. The presenter
 * calls back through the CallListPresenterView methods here to show or hide the content group and
 * progress bar, toggle per-tab badges, and push the user and tickets into the lazily created
 * ConsultTabsAdapter. Between onStart and onStop, a subscription to the adapter's events stream
 * forwards each ConsultationState to a matching presenter call. A result with request code 755 and
 * RESULT_OK hands the returned User back to the presenter.
 */
package com.pelnerel.garvavo.screens.mainscreen.fragments.consultations;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.garvavo.account.GetUserProfileAction;
import app.chat.usecase.DownloadTarget;
import app.garvavo.profile.DownloadFileUseCase;
import app.cache.TicketListener;
import app.logging.ErrorLogger;
import app.model.Tickets;
import app.model.User;
import app.ui.binding.TabsPagerBinding;
import app.util.ConclusionNameHelper;
import app.time.DefaultTimeFormatter;
import app.navigation.AppRouter;
import app.navigation.DownloadLauncher;
import app.navigation.FragmentNavigator;
import app.garvavo.mainscreen.VisibilityListener;
import app.tickets.presenter.TicketsFragment;
import app.consultations.presenter.CallListPresenterView;
import app.consultations.presenter.CallListView;
import app.consultations.presenter.ConsultationsPresenter;
import app.consult.upcoming.ConsultTabsAdapter;
import app.consultations.state.ConsultationState;
import app.common.DialogHelper;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.state.UnexpectedStateException;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The binding, badgeListener, getPresenter and getComponent members used below come from
 * TicketsFragment.
 */
public final class ConsultationsFragment extends TicketsFragment implements CallListPresenterView {
    public static final int DEFAULT_FLAG;

    /**
     * Set on each onStart and disposed on onStop; it is not cleared afterwards, so after onStop it
     * still points to the disposed subscription until the next onStart replaces it.
     */
    public Disposable subscription;

    /**
     * Built on the first getViewModel call through ViewModelFactory, so there is one adapter per
     * fragment instance, and it outlives any single view of that fragment.
     */
    public final Lazy viewModel$delegate;

    static {
        DEFAULT_FLAG = 0;
    }

    public ConsultationsFragment() {
        // The observer is registered in the constructor, so it is in place before the fragment's
        // first onStart.
        super(mts2doc.garvavo.R.layout.fragment_consultations);
        this.viewModel$delegate = kotlin.LazyKt.lazy(ViewModelFactory.INSTANCE);
        getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onStart(LifecycleOwner lVar) {
                Intrinsics.checkNotNullParameter(lVar, "owner");
                // A new subscription is made on every start, so events are handled only while the
                // fragment is started. Errors go to RxJava's ON_ERROR_MISSING consumer, which
                // reports them through RxJavaPlugins instead of handling them here.
                ConsultationsFragment.this.subscription = ConsultationsFragment.this.getViewModel().events
                        .subscribe(new Consumer<ConsultationState>() {
                            @Override
                            public void accept(ConsultationState consultationState) throws UnexpectedStateException {
                                ConsultationState consultationState2 = consultationState;
                                // States are tested in order with instanceof; a state that matches
                                // no branch is ignored, and each ticket-carrying state passes its
                                // ticket to one presenter method.
                                if (consultationState2 instanceof ConsultationState.Loading) {
                                    ((CallListView)presenterOf(ConsultationsFragment.this)).hideLoading();
                                }
                                else if (consultationState2 instanceof ConsultationState.Idle) {
                                    // 755 is the same request code that onActivityResult accepts.
                                    presenterOf(ConsultationsFragment.this).onRate(755);

                                } else if (consultationState2 instanceof ConsultationState.Upcoming) {
                                    presenterOf(ConsultationsFragment.this).onTicketRemove(((ConsultationState.Upcoming) consultationState2).ticket);
                                } else if (consultationState2 instanceof ConsultationState.Past) {
                                    presenterOf(ConsultationsFragment.this).onTicketClick(((ConsultationState.Past) consultationState2).ticket);
                                } else if (consultationState2 instanceof ConsultationState.Canceled) {
                                    presenterOf(ConsultationsFragment.this).onTicketDetailsClick(((ConsultationState.Canceled) consultationState2).ticket);
                                } else if (consultationState2 instanceof ConsultationState.Rescheduled) {
                                    presenterOf(ConsultationsFragment.this).onTicketActionClick(((ConsultationState.Rescheduled) consultationState2).ticket);
                                } else if (consultationState2 instanceof ConsultationState.Empty) {
                                    presenterOf(ConsultationsFragment.this).showEmptyState();
                                } else if (consultationState2 instanceof ConsultationState.Completed) {
                                    presenterOf(ConsultationsFragment.this).onDownloadConclusionClick(((ConsultationState.Completed) consultationState2).ticket);
                                } else if (consultationState2 instanceof ConsultationState.Failed) {
                                    presenterOf(ConsultationsFragment.this).onTicketCancel(((ConsultationState.Failed) consultationState2).ticket);
                                }
                            }
                        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }

            @Override
            public void onStop(LifecycleOwner lVar) {
                Intrinsics.checkNotNullParameter(lVar, "owner");
                // Copied to a local before the null check; the field is null if onStop runs before
                // any onStart.
                Disposable currentSubscription = ConsultationsFragment.this.subscription;
                if (currentSubscription != null) {
                    currentSubscription.dispose();
                }
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                // These remaining callbacks only call the interface defaults, which do nothing.
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }
        });
    }

    /**
     * Casts the base presenter, so the presenter from createPresenter must implement CallListView.
     */
    public static final CallListView presenterOf(ConsultationsFragment fragment) {
        return (CallListView) fragment.getPresenter();
    }

    @Override
    public Function1<View, TabsPagerBinding> getBindingInflater() {
        // The base class binds the inflated view with this, so every view ConsultationsBinder
        // looks up must exist in fragment_consultations.
        return ConsultationsBinder.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    public final ConsultTabsAdapter getViewModel() {
        return (ConsultTabsAdapter)this.viewModel$delegate.getValue();
    }

    @Override
    public Presenter createPresenter(Serializable serializable) {
        ServiceLocator serviceLocator = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        int containerId = getId();
        // Restores only a ConsultationsState; a null or any other saved value starts the presenter
        // with a null state.
        ConsultationsPresenter.ConsultationsState savedState = (ConsultationsPresenter.ConsultationsState) (!(serializable instanceof ConsultationsPresenter.ConsultationsState) ? null
                : serializable);
        ConsultationsPresenter.ConsultationsArgs viewState = new ConsultationsPresenter.ConsultationsArgs();
        // The router and the navigator both target the container ID returned by getId().
        AppRouter router = serviceLocator.provideRouter(activity, null, containerId);
        FragmentNavigator navigator = new FragmentNavigator(activity, containerId);
        FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> getUserUseCase = serviceLocator.getUserUseCase();
        SingleUseCase<SingleUseCase.SingleArgs, Tickets> ticketsUseCase = serviceLocator.getTicketsUseCase();
        FlowableUseCase<FlowableUseCase.FlowableArgs, Boolean> showSignUpUseCase = serviceLocator.getShowSignUpUseCase();
        CompletableUseCase<CompletableUseCase.CompletableArgs> refreshUseCase = serviceLocator.getRefreshUseCase();
        FlowableUseCase<DownloadFileUseCase.DownloadFileArgs, DownloadTarget> downloadFileUseCase = serviceLocator.getDownloadFileUseCase();
        Context context = serviceLocator.appContext;
        DefaultTimeFormatter timeFormatter = new DefaultTimeFormatter();
        ConclusionNameHelper ticketFormatter = new ConclusionNameHelper(context, timeFormatter);
        // Taken from the locator's Kotlin Lazy, so the listener is created on first use and the
        // same object is returned afterwards.
        TicketListener ticketListener = (TicketListener) serviceLocator.ticketListenerLazy.getValue();
        DownloadLauncher downloadLauncher = serviceLocator.provideDownloadLauncher(null, serviceLocator.appContext);
        ErrorLogger errorLogger = serviceLocator.getErrorLogger();
        return new ConsultationsPresenter(savedState, viewState, router, navigator, getUserUseCase, ticketsUseCase,
                showSignUpUseCase, refreshUseCase, downloadFileUseCase, ticketListener, ticketFormatter,
                downloadLauncher, errorLogger);
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        ViewPager2 viewPager;
        // The view exists by now, so binding should be set; checkNotNull throws if it is not.
        super.onViewStateRestored(bundle);
        ViewBinding aVar = binding;
        Intrinsics.checkNotNull(aVar);
        TabsPagerBinding binder = (TabsPagerBinding)aVar;
        viewPager = binder.pager;
        // Keeps up to two pages on each side of the current one alive, so neighbouring tabs keep
        // their views while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        // Reuses the fragment-lifetime adapter, so data pushed by showTickets stays in it when the
        // view is recreated.
        viewPager.setAdapter(getViewModel());
        TabLayout tabLayout = binder.tabLayout;
        TabLayoutMediator t = new TabLayoutMediator(tabLayout, binder.pager, TabTitleConfigurator.INSTANCE);
        // attach creates one tab per adapter item and titles it through TabTitleConfigurator; it
        // must run before the loop below so the tabs exist to be counted.
        t.attach();
        tabLayout = binder.tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayoutConsultations");
        int i = tabLayout.getTabCount();
        // Creates every badge up front, offset and hidden, so setRefreshing, setEditMode and
        // setCanceledHasUnread later only toggle visibility on tabs 0, 1 and 2.
        for (int i3 = 0; i3 < i; i3++) {
            TabLayout.Tab tab = binder.tabLayout.getTabAt(i3);
            if (tab != null) {
                BadgeDrawable badge = tab.getOrCreateBadge();
                if (badge != null) {
                    badge.setHorizontalOffset(this.getResources().getDimensionPixelOffset(mts2doc.garvavo.R.dimen.badge_on_tab_horizontal_offset));
                    badge.setVerticalOffset(this.getResources().getDimensionPixelOffset(mts2doc.garvavo.R.dimen.badge_on_tab_vertical_offset));
                    badge.setVisible(false, false);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        try {
            // -1 is Activity.RESULT_OK; other request codes and unsuccessful results are ignored.
            if (i == 755 && i2 == -1) {
                User serializableExtra = (User) ((intent == null) ? null : intent.getSerializableExtra("EXTRA_USER"));
                if (serializableExtra == null) {
                    // A successful result without the EXTRA_USER extra throws instead of being
                    // ignored.
                    throw new UnexpectedStateException("User must be passed", null, 2);
                }
                presenterOf(this).onUserChanged(serializableExtra);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever was caught unchanged, including checked types that
            // this override cannot declare.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setContentVisible(boolean value) {
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Group binder = ((TabsPagerBinding) binding).contentGroup;
        Intrinsics.checkNotNullExpressionValue(binder, "binding.contentGroup");
        // GONE rather than INVISIBLE, so the hidden group takes no layout space.
        binder.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTickets(User user, Tickets tickets, boolean showSignUp) {
        Intrinsics.checkNotNullParameter(user, "user");
        ConsultTabsAdapter tabsAdapter = this.getViewModel();
        // The adapter fields are assigned directly and notifyDataSetChanged then rebinds every
        // page; user must be non-null, but tickets is not checked.
        tabsAdapter.consults = user;
        tabsAdapter.ticketsByTab = tickets;
        tabsAdapter.showSignUp = showSignUp;
        tabsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPatientState(boolean selected) {
        // badgeListener may be null, and then the selection change is dropped.
        VisibilityListener listener = this.badgeListener;
        if (listener != null) {
            listener.onSelectionChanged(selected);
        }
    }

    @Override
    public void setCanceledHasUnread(boolean value) {
        ViewBinding aVar = this.binding;
        Intrinsics.checkNotNull(aVar);
        // Index 2 is the third tab; getTabAt returns null when that tab does not exist, and the
        // method then does nothing.
        TabLayout.Tab tab = ((TabsPagerBinding)aVar).tabLayout.getTabAt(2);
        if (tab == null) {
            return;
        }
        Drawable badge = tab.getOrCreateBadge();
        if (badge != null) {
            // A second argument of false changes visibility without restarting the drawable.
            badge.setVisible(value, false);
        }
    }

    @Override
    public void setEnabled(boolean value) {
        ViewBinding aVar = this.binding;
        Intrinsics.checkNotNull(aVar);
        View binder = ((TabsPagerBinding)aVar).progressBar;
        Intrinsics.checkNotNullExpressionValue(binder, "binding.progressBar");
        // Shows the progress bar when value is true and removes it from layout otherwise.
        binder.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEditMode(boolean value) {
        ViewBinding a = this.binding;
        Intrinsics.checkNotNull(a);
        // Same badge toggle as setCanceledHasUnread, applied to the second tab.
        TabLayout.Tab g = ((TabsPagerBinding) a).tabLayout.getTabAt(1);
        if (g != null) {
            Drawable badge = g.getOrCreateBadge();
            if (badge != null) {
                badge.setVisible(value, false);
            }
        }
    }

    @Override
    public void setRefreshing(boolean value) {
        ViewBinding a = this.binding;
        Intrinsics.checkNotNull(a);
        // Same badge toggle, applied to the first tab.
        TabLayout.Tab g = ((TabsPagerBinding) a).tabLayout.getTabAt(0);
        if (g != null) {
            Drawable badge = g.getOrCreateBadge();
            if (badge != null) {
                badge.setVisible(value, false);
            }
        }
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        String dA = dialogFragment.getTag();
        Intrinsics.checkNotNullParameter(whichButton, "whichButton");
        // Only dialogs carrying the tag set by showError2 are handled here; any other tag, or no
        // tag, goes to the base class.
        if (dA != null && dA.equals("DLG_GET_USER_ERROR")) {
            // Positive asks the presenter to show loading, Dismiss closes the dialog through
            // DialogHelper, and any other action does nothing.
            if (Intrinsics.areEqual(whichButton, DialogAction.Positive.INSTANCE)) {
                ((CallListView) getPresenter()).showLoading();
            } else if (Intrinsics.areEqual(whichButton, DialogAction.Dismiss.INSTANCE)) {
                DialogHelper.dismiss(this);
            }
        } else {
            super.onDialogAction(dialogFragment, whichButton);
        }
    }

    @Override
    public void showError2(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // This tag links the dialog to onDialogAction above; changing one without the other loses
        // the button handling.
        DialogHelper.showError(getComponent(), exception, true, "DLG_GET_USER_ERROR");
    }

    // Rethrows a checked exception from a method that cannot declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
