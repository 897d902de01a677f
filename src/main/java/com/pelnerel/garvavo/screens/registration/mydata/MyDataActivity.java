/*
 * Hosts the "my data" registration flow and acts as its own MvpView, with its binding built by
 * MyDataActivityInflater. The constructor registers a lifecycle observer that, on creation, makes
 * the binding's toolbar the action bar. It routes the toolbar's navigation click into the
 * back-press dispatcher and keeps the navigation icon in step with the fragment back stack.
 * createPresenter builds a ClinicStepFlow whose router is given the view id of the binding's
 * fragment container, so navigation through that router targets that container and its back stack
 * changes drive updateNavigationIcon.
 */
package com.pelnerel.garvavo.screens.registration.mydata;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import app.mvp.MvpView;
import app.mvp.Presenter;
import com.pelnerel.garvavo.App;
import app.di.ServiceLocator;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.AppBarScreenBinding;
import app.ui.clinic.flow.ClinicStepFlow;

import java.io.Serializable;
import java.util.ArrayList;

import mts2doc.garvavo.R;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MyDataActivity extends BaseUnauthorizedFragment<MvpView, ClinicStepFlow, AppBarScreenBinding> implements MvpView {
    public static final int DEFAULT_INDEX = 0;

    public MyDataActivity() {
        super(R.layout.activity_my_data);
        // The toolbar setup waits for the ON_CREATE callback so that it runs when the lifecycle
        // reaches creation rather than while the object is still being constructed.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                int i = MyDataActivity.DEFAULT_INDEX;
                // This comes before the listener below because installing a toolbar as the support
                // action bar sets its own navigation click handling, and the later call replaces
                // it.
                MyDataActivity.this.setSupportActionBar(((AppBarScreenBinding) MyDataActivity.this.getBinding()).toolbar);
                ((AppBarScreenBinding) MyDataActivity.this.getBinding()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // Sending the click through the dispatcher makes toolbar navigation and
                        // system back run the same chain, so any enabled callback a step fragment
                        // registered is consulted first.
                        MyDataActivity.this.getOnBackPressedDispatcher().onBackPressed();
                    }
                });
                // This is called once up front because the back stack listener only fires on later
                // changes; on a fresh start with 0 entries it clears the icon.
                MyDataActivity.updateNavigationIcon(MyDataActivity.this);
                FragmentManager fragmentManager = MyDataActivity.this.getSupportFragmentManager();
                FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
                    public final void onBackStackChanged() {
                        MyDataActivity.updateNavigationIcon(MyDataActivity.this);
                    }
                };
                // The icon is recomputed on every push or pop; going from 0 to 1 entries shows the
                // arrow, and going from 1 to 0 hides it.
                fragmentManager.addOnBackStackChangedListener(backStackListener);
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
    public ClinicStepFlow createPresenter(Serializable serializable) {
        ServiceLocator di = App.getDiContainer();
        FrameLayout fragmentContainerView = ((AppBarScreenBinding) getBinding()).fragmentContainer;
        int id = fragmentContainerView.getId();
        // Restored state that is not a ClinicStepState, including null, becomes null so the flow
        // starts without saved state; the router gets this screen and the container's id.
        return new ClinicStepFlow((ClinicStepFlow.ClinicStepState) (!(serializable instanceof ClinicStepFlow.ClinicStepState) ? null : serializable),
                new ClinicStepFlow.ClinicStepArgs(), di.createRouter(this, null, id));
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, AppBarScreenBinding> getBindingInflater() {
        // One shared stateless instance; each invocation inflates a fresh binding.
        return MyDataActivityInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    // Shows the back arrow only while fragments are on the back stack.
    public static final void updateNavigationIcon(MyDataActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        boolean hasBackStack = fragmentManager.getBackStackEntryCount() > 0;
        Toolbar toolbar = ((AppBarScreenBinding) activity.getBinding()).toolbar;
        if (hasBackStack) {
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        } else {
            // A null icon removes the navigation button from the toolbar, so no back control shows
            // on the first screen.
            toolbar.setNavigationIcon(null);
        }
    }
}
