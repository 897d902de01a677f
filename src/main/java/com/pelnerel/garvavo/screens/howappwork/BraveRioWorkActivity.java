/*
 * Sets up the activity_how_app_work page. The lifecycle observer's onCreate makes the toolbar the
 * action bar with its back arrow sent to the back-press dispatcher, gives the pager a
 * BraveRioWorkAdapter configured by the HAS_CLINIC_ARGS extra, and links tabs to pages with a
 * TabLayoutMediator. All of this reads getBinding, so the binding from BraveRioWorkBindingInflater
 * must exist when ON_CREATE fires. createPresenter does not touch the views.
 */
package com.pelnerel.garvavo.screens.howappwork;

import android.view.LayoutInflater;

import androidx.viewpager2.widget.ViewPager2;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.TabbedPagerBinding;
import app.ui.howappwork.BraveRioWorkScreen;
import app.ui.howappwork.list.BraveRioWorkAdapter;
import app.mvp.MvpView;
import app.mvp.Presenter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import u.s.c.i;

/**
 * Screen with a toolbar and a tabbed pager. The activity is its own view and gets a
 * BraveRioWorkScreen presenter.
 */
public final class BraveRioWorkActivity extends BaseUnauthorizedFragment<Object, Object, TabbedPagerBinding> implements MvpView {

    public static final int DEFAULT_POSITION = 0;

    public BraveRioWorkActivity() {
        super(R.layout.activity_how_app_work);

        // Added in the constructor so the wiring below runs on this screen's first ON_CREATE and
        // not before.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                i.e(owner, "owner");

                TabbedPagerBinding binding = (TabbedPagerBinding) getBinding();
                setSupportActionBar(binding.toolbar);

                binding.toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

                final ViewPager2 viewPager = binding.viewPager;
                // HAS_CLINIC_ARGS defaults to false when the starting intent lacks it. It is read
                // once here, so the adapter keeps the value it had at creation.
                viewPager.setAdapter(new BraveRioWorkAdapter(getIntent().getBooleanExtra("HAS_CLINIC_ARGS", false)));

                // attach throws if the pager has no adapter, so it must follow setAdapter. The
                // mediator then creates one tab per page and keeps tab and page selection in step.
                new com.google.android.material.tabs.TabLayoutMediator(binding.tabLayout, binding.viewPager, BraveRioWorkTabConfigurator.INSTANCE).attach();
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
    public Presenter createPresenter(final Serializable savedInstanceState) {
        final ServiceLocator serviceLocator = App.getDiContainer();

        // Saved state is reused only if it is a BraveRioWorkScreen.Dependencies. Otherwise null is
        // passed. Unlike the feedback screen, the router gets no container id.
        return new BraveRioWorkScreen(
                (BraveRioWorkScreen.Dependencies) (savedInstanceState instanceof BraveRioWorkScreen.Dependencies ? savedInstanceState : null),
                new BraveRioWorkScreen.Arguments(),
                serviceLocator.createRouter(this, null, null)
        );
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, TabbedPagerBinding> getBindingInflater() {
        // This inflates activity_how_app_work, the same layout id given to the constructor.
        return BraveRioWorkBindingInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }
}
