/*
 * Shows the consult sign-up screen and builds its presenter from the launching intent. The intent
 * must carry a Doctor under "DOCTOR_ARGS", a Date under "DATE_ARGS" and a non-zero int under
 * "TIME_ID_ARGS"; if any is missing, UnexpectedStateException is thrown. The router it hands to
 * the presenter is created with the id of the binding's fragment container. A lifecycle observer
 * added in the constructor installs the binding's toolbar as the action bar once the screen is
 * created.
 */
package com.pelnerel.garvavo.screens.signupconsult;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnerel.garvavo.App;

import app.state.UnexpectedStateException;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.di.ServiceLocator;
import app.ui.binding.AppBarContainerBinding;
import app.model.Doctor;
import app.navigation.AppRouter;
import app.consult.signup.SignUpConsultPresenter;
import app.ui.base.BaseUnauthorizedFragment;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import u.s.c.i;

public final class SignUpConsultContainerActivity extends BaseUnauthorizedFragment<Object, Object, AppBarContainerBinding> implements MvpView {
    public static final int defaultIndex = 0;

    public SignUpConsultContainerActivity() {
        super(R.layout.activity_sign_up_consult_container);

        // The observer is added in the constructor, so it is in place before the first onCreate
        // event. Its remaining overrides only call the interface defaults.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                i.e(owner, "owner");
                int index = SignUpConsultContainerActivity.defaultIndex;
                setSupportActionBar(getBinding().toolbar);
                getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toolbar's navigation click goes through the back dispatcher, so it
                        // behaves like a system back press, including any registered back
                        // callbacks.
                        getOnBackPressedDispatcher().onBackPressed();
                    }
                });
            }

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
    public Presenter createPresenter(Serializable state) {
        ServiceLocator container = App.getDiContainer();
        FrameLayout fragmentContainer = getBinding().fragmentContainer;
        i.d(fragmentContainer, "binding.fragmentContainer");
        // The router gets this container id, so screens it shows are placed inside this frame.
        int containerId = fragmentContainer.getId();

        Intent intent = getIntent();
        i.d(intent, "intent");
        Bundle extras = intent.getExtras();
        // Extras can be null. The instanceof check turns an absent value and a value of the wrong
        // type into null, so both reach the same exception.
        Serializable serializable = extras != null ? extras.getSerializable("DOCTOR_ARGS") : null;
        Doctor doctor = (Doctor)(serializable instanceof Doctor ? serializable : null);
        if (doctor == null) throw sneakyThrow(new UnexpectedStateException("Args must have a Doctor", null, 2));

        Intent intent2 = getIntent();
        i.d(intent2, "intent");
        Bundle extras2 = intent2.getExtras();
        Serializable serializable2 = extras2 != null ? extras2.getSerializable("DATE_ARGS") : null;
        Date date = (Date)(serializable2 instanceof Date ? serializable2 : null);
        if (date == null) throw sneakyThrow(new UnexpectedStateException("Args must have a Date", null, 2));

        // 0 is the default when the extra is absent, so 0 also means "missing". For example, an
        // intent without TIME_ID_ARGS, or one carrying 0, throws here.
        int timeId = getIntent().getIntExtra("TIME_ID_ARGS", 0);
        if (timeId == 0) throw sneakyThrow(new UnexpectedStateException("Args must have a time id", null, 2));

        Objects.requireNonNull(container);
        // Restored state is passed on only if it is a SignUpState; anything else gives null and
        // the presenter starts without it.
        SignUpConsultPresenter.SignUpState signUpState = state instanceof SignUpConsultPresenter.SignUpState ? (SignUpConsultPresenter.SignUpState) state : null;
        SignUpConsultPresenter.SignUpArgs args = new SignUpConsultPresenter.SignUpArgs(doctor, date, timeId);
        AppRouter router = container.createRouter(this, null, containerId);
        return new SignUpConsultPresenter(signUpState, args, router);
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, AppBarContainerBinding> getBindingInflater() {
        // The shared inflater instance is returned on every call.
        return SignUpConsultContainerInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the given exception is rethrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
        // never returns normally.
        throw (T) thrown;
    }
}
