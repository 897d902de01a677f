/*
 * Screen shown after feedback is sent. It inflates its layout through FeedbackSentBinder and
 * builds a FeedbackSentPresenterImpl with a router from the service locator. It then wires both
 * buttons so that either one calls the presenter's close.
 */
package app.feedback.sent;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.DualButtonBinding;
import app.mvp.MvpView;
import app.mvp.Presenter;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

public final class FeedbackSentFragment extends BaseComponentFragment implements MvpView {

    public static final int DEFAULT_INDEX = 0;

    public FeedbackSentFragment() {
        super(R.layout.fragment_feedback_sent);
    }

    @Override
    public Presenter createPresenter(Serializable state) {
        ServiceLocator serviceLocator = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        // A saved state of any other type, or null, is passed on as null, so the presenter makes a
        // new empty state; this router is given null as its container.
        return new FeedbackSentPresenterImpl(state instanceof FeedbackSentPresenterImpl.FeedbackSentPresenterState ? (FeedbackSentPresenterImpl.FeedbackSentPresenterState) state : null, new FeedbackSentPresenterImpl.FeedbackSentPresenterArgs(), serviceLocator.createRouter(activity, this, null));
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    @Override
    public Function1<View, DualButtonBinding> getBindingInflater() {
        return FeedbackSentBinder.INSTANCE;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        DualButtonBinding binding = (DualButtonBinding) this.binding;
        // Index 0 goes to the close button and index 1 to the OK button, and both branches in
        // SentButtonClickListener call the presenter's close.
        binding.firstButton.setOnClickListener(new SentButtonClickListener(0, this));
        binding.secondButton.setOnClickListener(new SentButtonClickListener(1, this));
    }
}
