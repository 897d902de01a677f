package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.widget.PinCode;

/**
 * Holds the views of the PIN code screen. Every constructor argument is stored, and this class has
 * no bind method of its own, so the caller must supply all nine views.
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
  public final TextView hintView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView resendView;

  /**
   * Every argument becomes a public final field, so none can be swapped after construction.
   */
  public PinCodeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull PinCode pinCode,
      @NonNull ProgressBar progressBar, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView hintView, @NonNull TextView errorView,
      @NonNull TextView resendView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.pinCode = pinCode;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
    this.errorView = errorView;
    this.resendView = resendView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
