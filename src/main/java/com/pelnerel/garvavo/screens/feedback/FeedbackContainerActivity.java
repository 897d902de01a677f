package com.pelnerel.garvavo.screens.feedback;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.main.client.base.BaseUnauthorizedActivity;
import app.ui.binding.AppBarPageBinding;
import app.feedback.FeedbackContainer;
import app.mvp.MvpView;
import app.mvp.Presenter;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import u.s.c.i;

/**
 * Feedback screen. The activity is its own view and gets a FeedbackContainer presenter from
 * createPresenter.
 */
public final class FeedbackContainerActivity extends BaseUnauthorizedActivity<Object, Object, AppBarPageBinding> implements MvpView {

    public static final int DEFAULT_POSITION = 0;

    public FeedbackContainerActivity() {
        super(R.layout.activity_feedback);

        f_3.a(new DefaultLifecycleObserver() {
            @Override
            public void c(LifecycleOwner owner) {
                i.e(owner, "owner");
                // Views are read only inside this callback. The constructor itself only passes the
                // layout id and touches no views.
                F2(((AppBarPageBinding) getBinding()).toolbar);

                ((AppBarPageBinding) getBinding()).toolbar.setNavigationOnClickListener(view -> i_2.b());
            }

            // The remaining lifecycle callbacks keep their default behaviour.
            @Override
            public void a(LifecycleOwner owner) {
                q.p.b.d(this, owner);
            }

            @Override
            public void b(LifecycleOwner owner) {
                q.p.b.b(this, owner);
            }

            @Override
            public void f(LifecycleOwner owner) {
                q.p.b.c(this, owner);
            }

            @Override
            public void g(LifecycleOwner owner) {
                q.p.b.e(this, owner);
            }

            @Override
            public void h(LifecycleOwner owner) {
                q.p.b.f(this, owner);
            }
        });
    }

    @Override
    public Presenter createPresenter(Serializable savedInstanceState) {
        final ServiceLocator serviceLocator = App.getDiContainer();

        // FragmentContainerView extends FrameLayout, so the inflated container can be read through
        // this type.
        final FrameLayout fragmentContainerView = ((AppBarPageBinding) getBinding()).fragmentContainer;

        // Saved state is reused only if it is a FeedbackContainerState. Any other value starts
        // fresh with null. A missing "EMAIL_ARGS" extra gives a null email. The router receives
        // the container's view id.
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
        return FeedbackBindingInflater.INSTANCE;
    }
}
