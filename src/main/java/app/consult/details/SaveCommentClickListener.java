/*
 * Saves the comment on click: onClick reads the text currently in the binding's comment widget and
 * passes it to the presenter's onSaveCommentClicked. MiroTecFragment attaches it to saveButton.
 */
package app.consult.details;

import android.view.View;

import app.ui.binding.MiroTecBinding2;

public final class SaveCommentClickListener implements View.OnClickListener {


    public final MiroTecBinding2 binding;
    public final MiroTecFragment fragment;


    public SaveCommentClickListener(MiroTecBinding2 binding, MiroTecFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MiroTecContract consultPresenter = MiroTecFragment.presenterOf(fragment);
        String text = binding.commentView.getText();
        consultPresenter.onSaveCommentClicked(text);
    }
}
