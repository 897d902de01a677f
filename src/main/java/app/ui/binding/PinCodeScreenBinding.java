/*
 * Binds a code entry screen. bind collects eight views by id into an array and throws at the first
 * null. It then casts each entry to the constructor's parameter type, so the instance exposes the
 * confirm button, the PinCode widget, the progress bar and five text views as fields.
 */
package app.ui.binding;

import mts2doc.garvavo.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.widget.PinCode;

/**
 * Holds the views of the PIN code screen. Every constructor argument is stored; bind looks them up
 * in fragment_check_code.
 */
public final class PinCodeScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final PinCode pinCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView timerView;

  @NonNull
  public final TextView wrongDestinationView;

  public PinCodeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull PinCode pinCode,
      @NonNull ProgressBar progressBar, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView errorView, @NonNull TextView timerView,
      @NonNull TextView wrongDestinationView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.pinCode = pinCode;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.errorView = errorView;
    this.timerView = timerView;
    this.wrongDestinationView = wrongDestinationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the views of fragment_check_code by id; the first one missing is named in the
   * exception.
   */
  @NonNull
  public static PinCodeScreenBinding bind(@NonNull View rootView) {
    // Array position maps to constructor position: index 0 is confirmButton, 1 is pinCode, 2 is
    // progressBar, and 3 to 7 are the five TextView fields in declaration order. Reordering ids
    // without reordering the casts wires views to the wrong fields or throws ClassCastException.
    int[] ids = {R.id.buttonCheckCodeConfirm, R.id.pinCodeCheckCode, R.id.progressBarCheckCode,
        R.id.textViewCheckCodeAskAgain, R.id.textViewCheckCodeDescription, R.id.textViewCheckCodeError,
        R.id.textViewCheckCodeTimer, R.id.textViewCheckCodeWrongDestination};
    View[] views = new View[ids.length];
    // Each lookup is checked before the next, so with the progress bar and error view both absent,
    // only the progress bar id is named.
    for (int index = 0; index < ids.length; index++) {
      views[index] = rootView.findViewById(ids[index]);
      if (views[index] == null) {
        String resourceName = rootView.getResources().getResourceName(ids[index]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // Casts happen only after all eight lookups pass; a found view of the wrong type throws
    // ClassCastException here, and the root must be a ConstraintLayout.
    return new PinCodeScreenBinding((ConstraintLayout) rootView, (MaterialButton) views[0],
        (PinCode) views[1], (ProgressBar) views[2], (TextView) views[3], (TextView) views[4],
        (TextView) views[5], (TextView) views[6], (TextView) views[7]);
  }
}
