/*
 * Hosts the schedule flow screen. On ON_CREATE a lifecycle observer installs the binding's toolbar
 * as the support action bar and routes navigation clicks to the back dispatcher. createPresenter
 * reads a ScheduleTarget through DialogHelper.getArgument under the key SCHEDULE_TARGET and takes
 * any matching saved state. It then passes both, with a router aimed at the binding's fragment
 * container, to a new SchedulePresenter. The shared ScheduleContainerBindingInflater supplies the
 * binding.
 */
package com.pelnerel.garvavo.screens.schedule;

import android.view.LayoutInflater;

import com.pelnerel.garvavo.App;

import app.common.DialogHelper;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.di.ServiceLocator;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.ToolbarFragmentThirdBinding;
import schedule.SchedulePresenter;
import schedule.target.ScheduleTarget;
import app.navigation.AppRouter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Uses the activity_schedule_container layout and acts as its own MvpView.
 */
public final class ScheduleContainerActivity extends BaseUnauthorizedFragment<Object, Object, ToolbarFragmentThirdBinding> implements MvpView {

    public static final int DEFAULT_VALUE = 0;

    public ScheduleContainerActivity() {
        super(R.layout.activity_schedule_container);

        getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onCreate(final LifecycleOwner owner) {
                // Installed before anything reads the support action bar.
                setSupportActionBar(getBinding().toolbar);

                // The toolbar's back arrow behaves like the system Back press.
                getBinding().toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
            }

            // These overrides only call the empty interface defaults.
            @Override
            public void onResume(final LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onDestroy(final LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onPause(final LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onStart(final LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(final LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }
        });
    }


    @Override
    public Presenter createPresenter(final Serializable savedState) {
        final ServiceLocator diContainer = App.getDiContainer();

        // Requires the binding to be inflated before the presenter is created.
        final int containerId = getBinding().fragmentContainer.getId();

        // If the stored value has another type the cast throws ClassCastException. A null passes
        // the cast and reaches ScheduleArgs as null.
        final ScheduleTarget scheduleTarget = (ScheduleTarget) DialogHelper.getArgument(this, "SCHEDULE_TARGET");

        // Saved state of another type, or none, becomes null instead of failing the cast.
        final SchedulePresenter.ScheduleState state =
                (SchedulePresenter.ScheduleState) (!(savedState instanceof SchedulePresenter.ScheduleState) ? null : savedState);
        final SchedulePresenter.ScheduleArgs startScreen = new SchedulePresenter.ScheduleArgs(scheduleTarget);
        // Unlike the other screens, this one obtains an AppRouter through createRouter, bound to
        // this screen and the container id.
        final AppRouter navigator = diContainer.createRouter(this, null, containerId);

        return new SchedulePresenter(state, startScreen, navigator);
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, ToolbarFragmentThirdBinding> getBindingInflater() {
        // A single stateless inflater instance is shared across calls.
        return ScheduleContainerBindingInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        // The screen itself is the presenter's view.
        return this;
    }
}
