/*
 * Hosts the registration flow screen. On ON_CREATE a lifecycle observer installs the binding's
 * toolbar as the support action bar, sends its navigation clicks to the back dispatcher, and keeps
 * the action bar visible only while the fragment back stack holds entries. createPresenter builds
 * a ConsultStartPresenter from any matching saved state and a navigator aimed at the binding's
 * fragment container. The shared RegisterBindingInflater supplies the binding. Both onCreate and
 * createPresenter read getBinding(), so the binding must exist before either runs.
 */
package com.pelnerel.garvavo.screens.registration.register;

import android.view.LayoutInflater;

import com.pelnerel.garvavo.App;

import app.mvp.MvpView;
import app.mvp.Presenter;
import app.di.ServiceLocator;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.ToolbarFragmentAltBinding;
import app.consult.start.ConsultStartPresenter;

import java.io.Serializable;
import java.util.ArrayList;

import mts2doc.garvavo.R;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties the activity_register layout to the base class and acts as its own MvpView. All toolbar
 * setup is registered here as a lifecycle observer.
 */
public final class RegisterActivity extends BaseUnauthorizedFragment<Object, Object, ToolbarFragmentAltBinding> implements MvpView {

    public static final int DEFAULT_VALUE = 0;

    public RegisterActivity() {
        super(R.layout.activity_register);

        // The observer's hooks run when this owner's lifecycle reaches each state, so the toolbar
        // work below waits until ON_CREATE.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onCreate(final LifecycleOwner owner) {
                // This must come before updateNavigationIcon, which reads the action bar that this
                // call installs.
                setSupportActionBar(getBinding().toolbar);

                // The toolbar's navigation icon acts like the system Back button by delegating to
                // the back-pressed dispatcher.
                getBinding().toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

                // Sets the initial visibility, because the listener below fires only on later back
                // stack changes. On a fresh start the count is 0, so the bar is hidden.
                updateNavigationIcon(RegisterActivity.this);

                // Refresh the action bar whenever the fragment back stack changes.
                final FragmentManager fragmentManager = getSupportFragmentManager();
                final FragmentManager.OnBackStackChangedListener backStackListener = () -> updateNavigationIcon(RegisterActivity.this);
                fragmentManager.addOnBackStackChangedListener(backStackListener);
            }

            // These overrides only forward to the interface defaults, which are empty, so they add
            // no behavior.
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


    // Shows the action bar while fragments are on the back stack, hides it otherwise.
    public static final void updateNavigationIcon(final RegisterActivity activity) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // Example: after two transactions are added to the back stack the count is 2 and the bar
        // shows. Popping both brings it back to 0 and the bar hides.
        final int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        final ActionBar actionBar = activity.getSupportActionBar();
        if (backStackEntryCount > 0) {
            // With no action bar installed the value is null, and either branch does nothing.
            if (actionBar != null) {
                actionBar.show();
            }
        } else {
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }


    @Override
    public Presenter createPresenter(final Serializable savedState) {
        final ServiceLocator diContainer = App.getDiContainer();

        // Read from the binding, so this must run after the binding has been inflated.
        final int containerId = getBinding().fragmentContainer.getId();

        // A saved state of any other type, or null, is passed as null instead of failing the cast.
        // The navigator is bound to the fragment container id, so screens it opens go into that
        // container.
        return new ConsultStartPresenter(
                (ConsultStartPresenter.ConsultStartState) (!(savedState instanceof ConsultStartPresenter.ConsultStartState) ? null : savedState),
                new ConsultStartPresenter.ConsultStartArgs(),
                diContainer.createNavigator(this, null, containerId));
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, ToolbarFragmentAltBinding> getBindingInflater() {
        // The inflater holds no state, so one shared instance serves every call.
        return RegisterBindingInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        // The screen serves as the presenter's view.
        return this;
    }
}
