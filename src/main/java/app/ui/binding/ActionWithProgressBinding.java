/*
 * Wraps an inflated edit-email screen: its root ConstraintLayout, an action button, a nested
 * binding for the included content and a progress bar. Callers either pass views they already hold
 * to the constructor, or call bind on an inflated root. bind finds each view by id, binds the
 * included layout through MyDataEmailBinding.bind, and throws as soon as any lookup returns null.
 */
package app.ui.binding;

import mts2doc.garvavo.R;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActionWithProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MyDataEmailBinding contentBinding;

  @NonNull
  public final ProgressBar progressBar;

  public ActionWithProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MyDataEmailBinding contentBinding,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentBinding = contentBinding;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the views of fragment_edit_email by id; the first one missing is named in the
   * exception.
   */
  @NonNull
  public static ActionWithProgressBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed lookup it still holds that view's id
    // for the message at the end; e.g. an absent progress bar leaves id at
    // R.id.progressBarEditEmail.
    int id = R.id.buttonEditEmailSave;
    MaterialButton actionButton = rootView.findViewById(id);
    if (actionButton != null) {
      id = R.id.includeEditEmail;
      View content = rootView.findViewById(id);
      if (content != null) {
        // The included layout is bound before the progress bar is searched, so an exception from
        // this nested bind surfaces ahead of an absent progress bar.
        MyDataEmailBinding contentBinding = MyDataEmailBinding.bind(content);
        id = R.id.progressBarEditEmail;
        ProgressBar progressBar = rootView.findViewById(id);
        if (progressBar != null) {
          // Reached only when all three lookups succeeded; the cast throws ClassCastException if
          // the given root is not a ConstraintLayout, even though every child was found.
          return new ActionWithProgressBinding((ConstraintLayout) rootView, actionButton, contentBinding, progressBar);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
