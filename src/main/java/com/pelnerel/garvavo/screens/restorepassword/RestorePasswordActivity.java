package com.pelnerel.garvavo.screens.restorepassword;

import android.view.LayoutInflater;

import com.pelnerel.garvavo.App;

import app.mvp.MvpView;
import app.mvp.Presenter;
import app.client.main.CallService;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.ToolbarFragmentSecondaryBinding;
import app.client.main.flows.restorepassword.RestorePasswordFlowPresenter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RestorePasswordActivity extends BaseUnauthorizedFragment<Object, Object, ToolbarFragmentSecondaryBinding> implements MvpView {

    public static final int DEFAULT_VALUE = 0;

    public RestorePasswordActivity() {
        super(R.layout.activity_restore_password);

        // Toolbar wiring runs on lifecycle callback c, when the binding exists; unlike
        // registration, no back stack listener is added here, so the action bar visibility is left
        // as the base class sets it.
        f_3.a(new DefaultLifecycleObserver() {

            @Override
            public void c(final LifecycleOwner owner) {
                setupToolbar(getBinding().toolbar);

                // Navigation taps go to the router rather than finishing the host directly, so the
                // flow's own back handling applies.
                getBinding().toolbar.setNavigationOnClickListener(view -> router.b());
            }

            @Override
            public void a(final LifecycleOwner owner) {
                q.p.b.d(this, owner);
            }

            @Override
            public void b(final LifecycleOwner owner) {
                q.p.b.b(this, owner);
            }

            @Override
            public void f(final LifecycleOwner owner) {
                q.p.b.c(this, owner);
            }

            @Override
            public void g(final LifecycleOwner owner) {
                q.p.b.e(this, owner);
            }

            @Override
            public void h(final LifecycleOwner owner) {
                q.p.b.f(this, owner);
            }
        });
    }


    @Override
    public Presenter createPresenter(final Serializable savedState) {
        final CallService diContainer = App.getDiContainer();

        final int containerId = getBinding().fragmentContainer.getId();

        // A saved state that is not RestorePasswordFlowPresenter.State, including null, is dropped
        // and the flow restarts from StartScreen.
        return new RestorePasswordFlowPresenter(
                (RestorePasswordFlowPresenter.State) (!(savedState instanceof RestorePasswordFlowPresenter.State) ? null : savedState),
                new RestorePasswordFlowPresenter.StartScreen(),
                diContainer.createNavigator(this, null, containerId));
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, ToolbarFragmentSecondaryBinding> getBindingInflater() {
        return RestorePasswordBindingInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }
}
