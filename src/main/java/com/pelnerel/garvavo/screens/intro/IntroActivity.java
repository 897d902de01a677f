/*
 * Drives the activity_intro page: a pager of IntroAdapter pages with a linked tab row and a button
 * that asks the presenter to start work. The lifecycle observer's onCreate does this wiring from
 * the binding supplied by IntroBindingInflater. createPresenter builds a WorkPresenter from saved
 * state, an empty WorkResult, a router and the auth repository. The click handler casts
 * getPresenter's result to WorkView, so the presenter built here has to implement it or the click
 * throws ClassCastException.
 */
package com.pelnerel.garvavo.screens.intro;

import android.view.LayoutInflater;

import androidx.viewpager2.widget.ViewPager2;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.ButtonTabPagerBinding;
import app.braverio.work.WorkPresenter;
import app.braverio.work.WorkView;
import app.braverio.intro.IntroAdapter;
import app.mvp.MvpView;
import app.mvp.Presenter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import u.s.c.i;

public final class IntroActivity extends BaseUnauthorizedFragment implements MvpView {

    public static final int DEFAULT_POSITION = 0;

    public IntroActivity() {
        super(R.layout.activity_intro);

        // Added in the constructor so the button, pager and tab wiring runs on this screen's first
        // ON_CREATE, once the binding can be read.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                i.e(owner, "owner");

                final ButtonTabPagerBinding binding = (ButtonTabPagerBinding) getBinding();
                // The presenter is fetched when the button is clicked, not when the listener is
                // set, so startWork goes to whichever presenter is current at click time.
                binding.button.setOnClickListener(view -> ((WorkView) getPresenter()).startWork());

                final ViewPager2 viewPager = binding.viewPager;
                viewPager.setAdapter(new IntroAdapter());

                // attach throws when the pager has no adapter, so it follows setAdapter.
                // IntroTabConfigurator leaves every tab without text or icon.
                new com.google.android.material.tabs.TabLayoutMediator(binding.tabLayout, binding.viewPager, IntroTabConfigurator.INSTANCE).attach();
            }

            // The remaining lifecycle callbacks keep their default behaviour.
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
    public Presenter createPresenter(Serializable savedInstanceState) {
        final ServiceLocator serviceLocator = App.getDiContainer();

        // Saved state is reused only when it is a WorkPresenter.WorkArgs, and otherwise null is
        // passed. A new WorkResult is created on each call, and the router gets null for its
        // container id.
        return new WorkPresenter(
                (WorkPresenter.WorkArgs) (savedInstanceState instanceof WorkPresenter.WorkArgs ? savedInstanceState : null),
                new WorkPresenter.WorkResult(),
                serviceLocator.createRouter(this, null, null),
                serviceLocator.getAuthRepository()
        );
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, ButtonTabPagerBinding> getBindingInflater() {
        // This inflates activity_intro, the same layout id given to the constructor.
        return IntroBindingInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }
}
