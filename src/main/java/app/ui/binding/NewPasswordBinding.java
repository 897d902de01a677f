/*
 * Binds a two-field password form. bind finds six views by id in order and breaks to the throw at
 * the first null. The constructor keeps only the root and the two TextInputLayouts. The edit texts
 * and titles must exist for bind to succeed, but the instance does not hold them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mts2doc.garvavo.R;

public final class NewPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout enterNewPassLayout;

  @NonNull
  public final TextInputLayout repeatPassLayout;

  /**
   * The two TextInputEditTexts, two TextInputLayouts and two TextViews come in matching pairs, so
   * swapping an enter argument with its repeat argument compiles and silently exchanges the two
   * layout fields.
   */
  public NewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextNewPassEnterNewPass,
      @NonNull TextInputEditText editTextNewPassRepeat,
      @NonNull TextInputLayout textInputLayoutNewPassEnterNewPass,
      @NonNull TextInputLayout textInputLayoutNewPassRepeatPass,
      @NonNull TextView textViewNewPassEnterNewPassTitle,
      @NonNull TextView textViewNewPassRepeatPassTitle) {
    this.rootView = rootView;
    this.enterNewPassLayout = textInputLayoutNewPassEnterNewPass;
    this.repeatPassLayout = textInputLayoutNewPassRepeatPass;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set to that view's id; only the return
    // at the end of the block avoids the throw.
    missingId: {
      // The entry field is checked before the repeat field, so when both are absent the exception
      // names editTextNewPassEnterNewPass.
      id = R.id.editTextNewPassEnterNewPass;
      TextInputEditText editTextNewPassEnterNewPass = rootView.findViewById(id);
      if (editTextNewPassEnterNewPass == null) {
        break missingId;
      }

      id = R.id.editTextNewPassRepeat;
      TextInputEditText editTextNewPassRepeat = rootView.findViewById(id);
      if (editTextNewPassRepeat == null) {
        break missingId;
      }

      // The layouts are looked up after the edit texts, so a layout whose inner edit text is gone
      // fails on the edit text id first.
      id = R.id.textInputLayoutNewPassEnterNewPass;
      TextInputLayout textInputLayoutNewPassEnterNewPass = rootView.findViewById(id);
      if (textInputLayoutNewPassEnterNewPass == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewPassRepeatPass;
      TextInputLayout textInputLayoutNewPassRepeatPass = rootView.findViewById(id);
      if (textInputLayoutNewPassRepeatPass == null) {
        break missingId;
      }

      id = R.id.textViewNewPassEnterNewPassTitle;
      TextView textViewNewPassEnterNewPassTitle = rootView.findViewById(id);
      if (textViewNewPassEnterNewPassTitle == null) {
        break missingId;
      }

      id = R.id.textViewNewPassRepeatPassTitle;
      TextView textViewNewPassRepeatPassTitle = rootView.findViewById(id);
      if (textViewNewPassRepeatPassTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new NewPasswordBinding((ConstraintLayout) rootView, editTextNewPassEnterNewPass,
          editTextNewPassRepeat, textInputLayoutNewPassEnterNewPass, textInputLayoutNewPassRepeatPass,
          textViewNewPassEnterNewPassTitle, textViewNewPassRepeatPassTitle);
    }
    // getResourceName expands the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
