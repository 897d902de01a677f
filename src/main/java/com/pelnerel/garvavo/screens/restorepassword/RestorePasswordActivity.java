/*
 * Hosts the restore-password flow screen. On ON_CREATE a lifecycle observer installs the binding's
 * toolbar as the support action bar and turns its navigation clicks into back presses.
 * createPresenter builds a FlowPresenter from matching saved state, FlowArgs and a navigator aimed
 * at the binding's fragment container. RestorePasswordBindingInflater supplies the binding. Unlike
 * the registration screen, this class never shows or hides the action bar.
 */
package com.pelnerel.garvavo.screens.restorepassword;

import android.view.LayoutInflater;

import com.pelnerel.garvavo.App;

import app.mvp.MvpView;
import app.mvp.Presenter;
import app.di.ServiceLocator;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.ToolbarFragmentSecondaryBinding;
import app.flow.FlowPresenter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Uses the activity_restore_password layout and acts as its own MvpView.
 */
public final class RestorePasswordActivity extends BaseUnauthorizedFragment<Object, Object, ToolbarFragmentSecondaryBinding> implements MvpView {

    public static final int DEFAULT_VALUE = 0;

    public RestorePasswordActivity() {
        super(R.layout.activity_restore_password);

        getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onCreate(final LifecycleOwner owner) {
                // Installed first, so any later read of the support action bar gets this toolbar.
                setSupportActionBar(getBinding().toolbar);

                // Clicks on the navigation icon go through the back-pressed dispatcher, the same
                // path the system Back button takes.
                getBinding().toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
            }

            // These hooks only forward to the empty interface defaults.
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

        // Taken from the inflated binding, so this relies on the binding already existing.
        final int containerId = getBinding().fragmentContainer.getId();

        // Saved state of another type, or null, is passed as null. The navigator places its
        // screens inside the container whose id was read above.
        return new FlowPresenter(
                (FlowPresenter.FlowState) (!(savedState instanceof FlowPresenter.FlowState) ? null : savedState),
                new FlowPresenter.FlowArgs(),
                diContainer.createNavigator(this, null, containerId));
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, ToolbarFragmentSecondaryBinding> getBindingInflater() {
        // The shared inflater keeps no state and is reused for every binding.
        return RestorePasswordBindingInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        // Returned as the presenter's view.
        return this;
    }
}
