/*
 * Screen host for the doctors page flow: a toolbar over a fragment container, driven by a
 * DoctorsPageRouter presenter. createPresenter requires a DoctorsPageTarget in the intent extras
 * under DOCTORS_PAGE_CONTAINER_TARGET_ARGS, combines it with any restored DoctorsPageState and a
 * router aimed at the container's view ID, and throws when the target is absent. A lifecycle
 * observer added in the constructor sets up the toolbar when ON_CREATE is dispatched.
 */
package com.pelnerel.garvavo.screens.doctorspage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.ToolbarFragmentFourthBinding;
import app.doctors.DoctorsPageRouter;
import app.doctors.DoctorsPageRouter.DoctorsPageArgs;
import app.doctors.DoctorsPageRouter.DoctorsPageState;
import app.doctors.target.DoctorsPageTarget;
import app.state.UnexpectedStateException;
import app.mvp.MvpView;
import app.mvp.Presenter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Hosts the doctors page flow in a fragment container below a toolbar.
 */
public final class DoctorsPageContainerActivity
        extends BaseUnauthorizedFragment<Object, Object, ToolbarFragmentFourthBinding>
        implements MvpView {

    public static final int DEFAULT_ID = 0;

    public DoctorsPageContainerActivity() {
        super(R.layout.activity_doctors_page_container);
        // Added at construction so it observes the first ON_CREATE.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                // Assumes the base class has built the binding before ON_CREATE reaches observers.
                ToolbarFragmentFourthBinding b = (ToolbarFragmentFourthBinding)getBinding();

                setSupportActionBar(b.toolbar);
                // Navigation clicks go through the back-pressed dispatcher, so registered back
                // callbacks run before the default back handling.
                b.toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
            }

            // These overrides only call the interface defaults.
            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }
        });
    }

    @Override
    public Presenter createPresenter(Serializable serializable) {
        final ServiceLocator diContainer = App.getDiContainer();
        final ToolbarFragmentFourthBinding binding = getBinding();

        // The container's ID is where the created router places fragments.
        final int containerViewId = binding.fragmentContainer.getId();
        final Intent intent = this.getIntent();
        final Bundle extras = intent.getExtras();

        // Whoever starts this screen must put a DoctorsPageTarget under this exact key.
        final Serializable targetExtra = extras != null
                ? extras.getSerializable("DOCTORS_PAGE_CONTAINER_TARGET_ARGS")
                : null;
        // Both a missing extra and a value of the wrong type become null here.
        final DoctorsPageTarget doctorsPageTarget =
                targetExtra instanceof DoctorsPageTarget ? (DoctorsPageTarget) targetExtra : null;

        // Without a target the presenter cannot be built, so creation stops with an exception
        // instead of a half-initialised router.
        if (doctorsPageTarget == null) {
            throw new UnexpectedStateException("Args must have an Opening reason", null, 2);
        }

        return new DoctorsPageRouter(
                serializable instanceof DoctorsPageState ? (DoctorsPageState) serializable : null,
                new DoctorsPageArgs(doctorsPageTarget),
                diContainer.createRouter(this, null, containerViewId)
        );
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, ToolbarFragmentFourthBinding> getBindingInflater() {
        return DoctorsPageContainerActivity$BindingInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }
}
