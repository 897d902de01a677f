/*
 * Hosts the profile data screen, with a toolbar above a fragment container, and builds an
 * EmailCheckPresenter that navigates inside that container. MyDataMainInflater supplies the
 * binding. When the lifecycle reaches onCreate, the toolbar becomes the action bar and its
 * navigation button forwards to the back-pressed dispatcher. createPresenter reads a required User
 * and an optional edit flag from the launching intent. It combines these with any route state of
 * the expected type and a router bound to the container.
 */
package com.pelnerel.garvavo.screens.mydata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.model.User;
import app.ui.binding.AppBarProfileBinding;
import app.profile.email.EmailCheckPresenter;
import app.navigation.AppRouter;
import app.ui.base.BaseUnauthorizedFragment;
import app.state.UnexpectedStateException;
import app.mvp.MvpView;
import app.mvp.Presenter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MyDataMainActivity extends BaseUnauthorizedFragment<MvpView, EmailCheckPresenter, AppBarProfileBinding> implements MvpView {

    public static final int defaultIndex = 0;

    {
        // Added in an instance initializer so the observer is in place before the first lifecycle
        // event; the onCreate callback relies on getBinding() already returning the inflated
        // binding then.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            // The other lifecycle callbacks keep their default behaviour.
            @Override
            public void onResume(LifecycleOwner lVar) {
                DefaultLifecycleObserver.super.onResume(lVar);
            }

            @Override
            public void onDestroy(LifecycleOwner lVar) {
                DefaultLifecycleObserver.super.onDestroy(lVar);
            }

            @Override
            public void onCreate(LifecycleOwner owner) {
                setSupportActionBar(getBinding().toolbar);
                // Tapping the navigation icon goes through the dispatcher, so registered back
                // callbacks run just as for the system back button.
                getBinding().toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
            }

            @Override
            public void onPause(LifecycleOwner lVar) {
                DefaultLifecycleObserver.super.onPause(lVar);
            }

            @Override
            public void onStart(LifecycleOwner lVar) {
                DefaultLifecycleObserver.super.onStart(lVar);
            }

            @Override
            public void onStop(LifecycleOwner lVar) {
                DefaultLifecycleObserver.super.onStop(lVar);
            }
        });
    }

    @Override
    public EmailCheckPresenter createPresenter(Serializable routeArgs) {
        ServiceLocator serviceLocator = App.getDiContainer();
        FrameLayout holder = getBinding().fragmentContainer;
        // The router is created with this id, so navigation driven by the presenter puts fragments
        // into this container.
        int containerId = holder.getId();
        User user;
        {
            Bundle bundle = getIntent().getExtras();
            // A null bundle, an absent key or a value that is not a User all leave user as null.
            Object obj = bundle != null ? bundle.getSerializable("USER_ARGS") : null;
            user = obj instanceof User ? (User) obj : null;
        }
        if (user == null) {
            // rethrow throws the exception directly and never returns; the leading throw only lets
            // the compiler treat the branch as ending here.
            throw rethrow(new UnexpectedStateException("Args must have a User", null, 2));
        }

        // If the extra is absent, isEdit is false.
        boolean isEdit = this.getIntent().getBooleanExtra("GOTO_EDIT_ARGS", false);

        // Any routeArgs that is not an EmailCheckPresenter.State, including null, is passed on as
        // null.
        EmailCheckPresenter.State state = routeArgs instanceof EmailCheckPresenter.State ? (EmailCheckPresenter.State) routeArgs : null;
        EmailCheckPresenter.Args args = new EmailCheckPresenter.Args(user, isEdit);
        AppRouter router = serviceLocator.createRouter(this, null, containerId);
        return new EmailCheckPresenter(state, args, router);
    }

    public MyDataMainActivity() {
        super(R.layout.activity_my_data_main);
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, AppBarProfileBinding> getBindingInflater() {
        // Returns the single shared instance, which inflates the layout the constructor also
        // passes to the superclass.
        return MyDataMainInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked and has no run-time effect, so the
        // original exception propagates unchanged.
        throw (T) thrown;
    }
}
