/*
 * Holds the views of a dialog: a root ConstraintLayout, positive and negative buttons, a nested
 * ClinicFormBinding for its content, and a progress bar. There is no bind method here, so an
 * instance comes only from the constructor, with views the caller has already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final ClinicFormBinding contentBinding;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Of the nine arguments, the two icons, the message text and the splitter view are accepted but
   * not kept; only five become fields.
   */
  public DialogButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
      @NonNull ImageView iconImage, @NonNull ImageView secondIconImage,
      @NonNull ClinicFormBinding contentBinding, @NonNull ProgressBar progressBar,
      @NonNull TextView textMessage, @NonNull View viewSplitter) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.contentBinding = contentBinding;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
