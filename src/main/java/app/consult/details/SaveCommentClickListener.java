package app.consult.details;

import android.view.View;

import app.ui.binding.FragmentMiroTecBinding;

/**
 * Sends the current comment text to the presenter when the save button is clicked.
 */
public final class SaveCommentClickListener implements View.OnClickListener {


    public final FragmentMiroTecBinding binding;
    public final MiroTecFragment fragment;


    public SaveCommentClickListener(FragmentMiroTecBinding binding, MiroTecFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ConsultPresenter consultPresenter = MiroTecFragment.presenterOf(fragment);
        // Read at click time so the latest edit is sent.
        String text = binding.consultCommentMiroTec.getText();
        consultPresenter.onSaveCommentClicked(text);
    }
}
