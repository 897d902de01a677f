/*
 * Screen host that shows the consult details flow: a toolbar above a fragment container, with a
 * presenter that routes fragments into that container. createPresenter reads the ConsultRoute that
 * createIntent puts into the intent under the same key, combines it with any restored
 * ContainerState and a router built from the container's view ID, and fails if the route is
 * absent. A lifecycle observer registered at construction wires the toolbar as the action bar once
 * ON_CREATE arrives.
 */
package com.pelnerel.garvavo.screens.consultdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.ToolbarFragmentBinding;
import app.mirotec.MiroTecContainer;
import app.mirotec.MiroTecContainer.ContainerArgs;
import app.mirotec.MiroTecContainer.ContainerState;
import app.consult.route.ConsultRoute;
import app.state.UnexpectedStateException;
import app.mvp.MvpView;
import app.mvp.Presenter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import u.s.c.i;

/**
 * Hosts the consult details flow in a fragment container below a toolbar.
 */
public final class MiroTecContainerActivity
        extends BaseUnauthorizedFragment<Object, Object, ToolbarFragmentBinding>
        implements MvpView {

    public static final int DEFAULT_ID = 0;

    public MiroTecContainerActivity() {
        super(R.layout.activity_consult_details_container);
        // Registering in the constructor puts the observer in place before the first lifecycle
        // event, so its onCreate runs for this instance.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                // Relies on the base class having produced the binding by the time ON_CREATE is
                // dispatched.
                ToolbarFragmentBinding b = (ToolbarFragmentBinding)getBinding();

                setSupportActionBar(b.toolbar);
                // Routing the navigation icon through the back-pressed dispatcher lets any
                // registered back callbacks handle it before the default back action.
                b.toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
            }

            // This and the remaining overrides only forward to the interface defaults and add no
            // behaviour.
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
        final ToolbarFragmentBinding binding = getBinding();

        // The router places fragments into the view with this ID, so the binding must already be
        // inflated here.
        final int containerViewId = binding.fragmentContainer.getId();
        final Intent intent = this.getIntent();
        final Bundle extras = intent.getExtras();

        // An intent started without any extras yields null here instead of failing.
        final Serializable targetExtra = extras != null
                ? extras.getSerializable("CONSULT_DETAILS_CONTAINER_TARGET")
                : null;
        // A missing key or a value of another type both collapse to null.
        final ConsultRoute miroTecContainerTarget =
                targetExtra instanceof ConsultRoute ? (ConsultRoute) targetExtra : null;

        // Any start that did not go through createIntent, or that put a different type under the
        // key, ends here.
        if (miroTecContainerTarget == null) {
            throw new UnexpectedStateException("Args must have a MiroTecTarget", null, 2);
        }

        return new MiroTecContainer(
                serializable instanceof ContainerState ? (ContainerState) serializable : null,
                new ContainerArgs(miroTecContainerTarget),
                diContainer.createRouter(this, null, containerViewId)
        );
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, ToolbarFragmentBinding> getBindingInflater() {
        return MiroTecContainerActivity$BindingInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    /**
     * The extra key written here must match the one read in createPresenter, or every launch fails
     * there.
     */
    public static final Intent createIntent(Context context, ConsultRoute miroTecContainerTarget) {
        i.e(context, "context");
        i.e(miroTecContainerTarget, "miroTecContainerTarget");

        // The cast selects the Serializable overload of putExtra, so the value comes back through
        // getSerializable.
        Intent intent = new Intent(context, com.pelnerel.garvavo.screens.consultdetails.MiroTecContainerActivity.class).putExtra(
                "CONSULT_DETAILS_CONTAINER_TARGET", (Serializable)miroTecContainerTarget);
        i.d(intent, "Intent(context, ConsultD…ltDetailsContainerTarget)");

        return intent;
    }
}
