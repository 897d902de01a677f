/*
 * Hosts a page with a toolbar and a fragment container, with a FeedbackContainer presenter and the
 * screen itself as the view. The constructor registers a lifecycle observer whose onCreate makes
 * the toolbar the action bar and sends its back arrow through the back-press dispatcher. That
 * onCreate reads getBinding, so the AppBarPageBinding must already be inflated when ON_CREATE
 * fires. createPresenter builds the presenter from saved state, the EMAIL_ARGS intent extra and a
 * router given the container's id.
 */
package com.pelnerel.garvavo.screens.feedback;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.AppBarPageBinding;
import app.feedback.FeedbackContainer;
import app.mvp.MvpView;
import app.mvp.Presenter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import u.s.c.i;

public final class FeedbackContainerActivity extends BaseUnauthorizedFragment<MvpView, FeedbackContainer, AppBarPageBinding> implements MvpView {

    public static final int DEFAULT_POSITION = 0;

    public FeedbackContainerActivity() {
        super(R.layout.activity_feedback);

        // Registered in the constructor so its onCreate runs on this screen's first ON_CREATE, and
        // toolbar setup waits until then instead of touching getBinding here.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                i.e(owner, "owner");
                // The toolbar becomes the action bar, and its navigation arrow goes through the
                // back-press dispatcher, so registered back callbacks get the press first.
                setSupportActionBar(((AppBarPageBinding) getBinding()).toolbar);

                ((AppBarPageBinding) getBinding()).toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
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
    public FeedbackContainer createPresenter(Serializable savedInstanceState) {
        final ServiceLocator serviceLocator = App.getDiContainer();

        // The container's id is passed as createRouter's third argument, which ties the router to
        // this view; the binding must already exist when createPresenter runs.
        final FrameLayout fragmentContainerView = ((AppBarPageBinding) getBinding()).fragmentContainer;

        // Saved state is reused only when it is a FeedbackContainerState, and any other
        // Serializable or null becomes null. The email is null when the intent has no EMAIL_ARGS
        // extra.
        return new FeedbackContainer(
                (FeedbackContainer.FeedbackContainerState) (savedInstanceState instanceof FeedbackContainer.FeedbackContainerState ? savedInstanceState : null),
                new FeedbackContainer.FeedbackContainerArgs(getIntent().getStringExtra("EMAIL_ARGS")),
                serviceLocator.createRouter(this, null, fragmentContainerView.getId())
        );
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, AppBarPageBinding> getBindingInflater() {
        // This inflates activity_feedback, the same layout id given to the constructor.
        return FeedbackBindingInflater.INSTANCE;
    }
}
