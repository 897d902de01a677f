/*
 * Hosts a screen with a toolbar above a fragment container and builds a ClinicRoutePresenter that
 * navigates inside that container. The view binding comes from MyClinicInflater. When the
 * lifecycle reaches onCreate, the toolbar becomes the action bar and its navigation button
 * forwards to the back-pressed dispatcher. createPresenter requires a User in the launching
 * intent's extras and throws if there is none. Route arguments passed in are handed to the
 * presenter only when they have the expected type.
 */
package com.pelnerel.garvavo.screens.myclinic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.model.User;
import app.ui.binding.AppBarSettingsBinding;
import app.clinic.route.ClinicRoutePresenter;
import app.navigation.AppRouter;
import app.ui.base.BaseUnauthorizedFragment;
import app.state.UnexpectedStateException;
import app.mvp.MvpView;
import app.mvp.Presenter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MyClinicActivity extends BaseUnauthorizedFragment<MvpView, ClinicRoutePresenter, AppBarSettingsBinding> implements MvpView {

    public static final int defaultIndex = 0;

    {
        // Registered in an instance initializer so the observer exists before any lifecycle event
        // is dispatched; the onCreate callback relies on getBinding() already returning the
        // inflated binding at that point.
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
                // The navigation icon behaves like the system back button, so any callbacks
                // registered with the dispatcher run as well.
                getBinding().toolbar.setNavigationOnClickListener(
                        view -> getOnBackPressedDispatcher().onBackPressed());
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
    public ClinicRoutePresenter createPresenter(Serializable routeArgs) {
        ServiceLocator serviceLocator = App.getDiContainer();
        FrameLayout holder = getBinding().fragmentContainer;
        // The router gets this container's id, so the fragments it shows are placed inside the
        // binding's container.
        int containerId = holder.getId();
        User user;
        {
            Bundle bundle = getIntent().getExtras();
            // A missing extras bundle, a missing key or a value of another type all leave user as
            // null.
            Object obj = bundle != null ? bundle.getSerializable("EXTRA_USER") : null;
            user = obj instanceof User ? (User) obj : null;
        }
        if (user == null) {
            // rethrow throws the exception itself and never returns; the leading throw only lets
            // the compiler treat this branch as ending here.
            throw rethrow(new UnexpectedStateException("Args must have a User", null, 2));
        }

        // Anything other than a RouteArgs, including null, is passed on as null.
        ClinicRoutePresenter.RouteArgs state = routeArgs instanceof ClinicRoutePresenter.RouteArgs ? (ClinicRoutePresenter.RouteArgs) routeArgs : null;
        ClinicRoutePresenter.RouteUserArgs args = new ClinicRoutePresenter.RouteUserArgs(user);
        AppRouter router = serviceLocator.createRouter(this, null, containerId);
        return new ClinicRoutePresenter(state, args, router);
    }

    public MyClinicActivity() {
        super(R.layout.activity_my_clinic);
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, AppBarSettingsBinding> getBindingInflater() {
        // The same shared instance is returned on every call; it inflates the same layout that the
        // constructor passes to the superclass.
        return MyClinicInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked and does nothing at run time, so the
        // given exception is thrown as it is, whatever its type.
        throw (T) thrown;
    }
}
