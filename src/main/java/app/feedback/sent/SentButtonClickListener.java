/*
 * One click listener class serves both buttons of the feedback-sent screen, chosen by index. Each
 * branch casts the stored fragment to FeedbackSentFragment and calls close on its presenter.
 */
package app.feedback.sent;

import android.view.View;

import app.mvp.BaseFragment;

public final class SentButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Object fragment;

    public SentButtonClickListener(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 and 1 do the same thing; any other index reaches throw null, which raises a
        // NullPointerException.
        switch (this.index) {
            case 0: {
                BaseFragment host = (FeedbackSentFragment) this.fragment;
                int defaultIndex = FeedbackSentFragment.DEFAULT_INDEX;
                ((FeedbackSentPresenter) host.getPresenter()).close();
                return;
            }

            case 1: {
                BaseFragment host = (FeedbackSentFragment) this.fragment;
                int defaultIndex = FeedbackSentFragment.DEFAULT_INDEX;
                ((FeedbackSentPresenter) host.getPresenter()).close();
                return;
            }
        }
        throw null;
    }
}
