/*
 * Binds a clinic form under a ConstraintLayout. The static bind walks twenty ids under the given
 * root in a fixed order and stops at the first null; if none is null, it passes every found view
 * to the constructor. The constructor keeps eleven of its arguments as public final fields: the
 * root, the no-clinic checkbox, the credentials and custom groups, four text input layouts and
 * three text views. The remaining views are required by bind but cannot be reached from the
 * instance. DialogButtonsBinding holds an instance of this class as its content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mts2doc.garvavo.R;

public final class ClinicFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox noClinicCheckBox;

  @NonNull
  public final Group credentialsGroup;

  @NonNull
  public final Group customGroup;

  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout yourClinicLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView forgotPasswordView;

  /**
   * Arguments arrive in the order bind gathers them. Several share a type (nine TextViews, four
   * TextInputLayouts, three TextInputEditTexts), so a swapped pair still compiles but wires the
   * wrong view to a field.
   */
  public ClinicFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView autoCompleteTextViewClinicYourClinic,
      @NonNull CheckBox checkBoxClinicNoClinic, @NonNull TextInputEditText editTextClinicLogin,
      @NonNull TextInputEditText editTextClinicNumber,
      @NonNull TextInputEditText editTextClinicPassword,
      @NonNull Group groupClinicCredentials, @NonNull Group groupClinicCustom,
      @NonNull TextInputLayout textInputLayoutClinicLogin,
      @NonNull TextInputLayout textInputLayoutClinicNumber,
      @NonNull TextInputLayout textInputLayoutClinicPassword,
      @NonNull TextInputLayout textInputLayoutClinicYourClinic,
      @NonNull TextView textViewClinicAppearDescription,
      @NonNull TextView textViewClinicCredentialsTitle, @NonNull TextView textViewClinicDescription,
      @NonNull TextView textViewClinicError, @NonNull TextView textViewClinicForgotPassword,
      @NonNull TextView textViewClinicLogin, @NonNull TextView textViewClinicNumber,
      @NonNull TextView textViewClinicPass, @NonNull TextView textViewMyDataClinicTitle) {
    this.rootView = rootView;
    this.noClinicCheckBox = checkBoxClinicNoClinic;
    this.credentialsGroup = groupClinicCredentials;
    this.customGroup = groupClinicCustom;
    this.loginLayout = textInputLayoutClinicLogin;
    this.numberLayout = textInputLayoutClinicNumber;
    this.passwordLayout = textInputLayoutClinicPassword;
    this.yourClinicLayout = textInputLayoutClinicYourClinic;
    // Of the nine text view arguments, only textViewClinicDescription, textViewClinicError and
    // textViewClinicForgotPassword end up in fields.
    this.descriptionView = textViewClinicDescription;
    this.errorView = textViewClinicError;
    this.forgotPasswordView = textViewClinicForgotPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out to the code after the block and skips the
    // constructor call. The block ends in a return, so control reaches the throw only through a
    // break.
    missingId: {
      // The lookup order only decides which view is reported when several are absent; with both
      // this and the checkbox absent, the message names the autocomplete id.
      id = R.id.autoCompleteTextViewClinicYourClinic;
      // findViewById is generic, so this assignment casts the found view; a view with this id but
      // another type throws ClassCastException instead of the missing-view error.
      MaterialAutoCompleteTextView autoCompleteTextViewClinicYourClinic =
          rootView.findViewById(id);
      if (autoCompleteTextViewClinicYourClinic == null) {
        break missingId;
      }

      id = R.id.checkBoxClinicNoClinic;
      CheckBox checkBoxClinicNoClinic = rootView.findViewById(id);
      if (checkBoxClinicNoClinic == null) {
        break missingId;
      }

      id = R.id.editTextClinicLogin;
      TextInputEditText editTextClinicLogin = rootView.findViewById(id);
      if (editTextClinicLogin == null) {
        break missingId;
      }

      id = R.id.editTextClinicNumber;
      TextInputEditText editTextClinicNumber = rootView.findViewById(id);
      if (editTextClinicNumber == null) {
        break missingId;
      }

      id = R.id.editTextClinicPassword;
      TextInputEditText editTextClinicPassword = rootView.findViewById(id);
      if (editTextClinicPassword == null) {
        break missingId;
      }

      // The two Group helpers are matched by id like any other child, so an absent Group aborts
      // the bind just as an absent input would.
      id = R.id.groupClinicCredentials;
      Group groupClinicCredentials = rootView.findViewById(id);
      if (groupClinicCredentials == null) {
        break missingId;
      }

      id = R.id.groupClinicCustom;
      Group groupClinicCustom = rootView.findViewById(id);
      if (groupClinicCustom == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClinicLogin;
      TextInputLayout textInputLayoutClinicLogin = rootView.findViewById(id);
      if (textInputLayoutClinicLogin == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClinicNumber;
      TextInputLayout textInputLayoutClinicNumber = rootView.findViewById(id);
      if (textInputLayoutClinicNumber == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClinicPassword;
      TextInputLayout textInputLayoutClinicPassword = rootView.findViewById(id);
      if (textInputLayoutClinicPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClinicYourClinic;
      TextInputLayout textInputLayoutClinicYourClinic = rootView.findViewById(id);
      if (textInputLayoutClinicYourClinic == null) {
        break missingId;
      }

      // The title and label text views from here on are checked as strictly as the inputs;
      // removing one from the layout breaks bind even though no field exposes it.
      id = R.id.textViewClinicAppearDescription;
      TextView textViewClinicAppearDescription = rootView.findViewById(id);
      if (textViewClinicAppearDescription == null) {
        break missingId;
      }

      id = R.id.textViewClinicCredentialsTitle;
      TextView textViewClinicCredentialsTitle = rootView.findViewById(id);
      if (textViewClinicCredentialsTitle == null) {
        break missingId;
      }

      id = R.id.textViewClinicDescription;
      TextView textViewClinicDescription = rootView.findViewById(id);
      if (textViewClinicDescription == null) {
        break missingId;
      }

      id = R.id.textViewClinicError;
      TextView textViewClinicError = rootView.findViewById(id);
      if (textViewClinicError == null) {
        break missingId;
      }

      id = R.id.textViewClinicForgotPassword;
      TextView textViewClinicForgotPassword = rootView.findViewById(id);
      if (textViewClinicForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewClinicLogin;
      TextView textViewClinicLogin = rootView.findViewById(id);
      if (textViewClinicLogin == null) {
        break missingId;
      }

      id = R.id.textViewClinicNumber;
      TextView textViewClinicNumber = rootView.findViewById(id);
      if (textViewClinicNumber == null) {
        break missingId;
      }

      id = R.id.textViewClinicPass;
      TextView textViewClinicPass = rootView.findViewById(id);
      if (textViewClinicPass == null) {
        break missingId;
      }

      id = R.id.textViewMyDataClinicTitle;
      TextView textViewMyDataClinicTitle = rootView.findViewById(id);
      if (textViewMyDataClinicTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ClinicFormBinding((ConstraintLayout) rootView, autoCompleteTextViewClinicYourClinic,
          checkBoxClinicNoClinic, editTextClinicLogin, editTextClinicNumber, editTextClinicPassword,
          groupClinicCredentials, groupClinicCustom, textInputLayoutClinicLogin,
          textInputLayoutClinicNumber, textInputLayoutClinicPassword,
          textInputLayoutClinicYourClinic, textViewClinicAppearDescription,
          textViewClinicCredentialsTitle, textViewClinicDescription, textViewClinicError,
          textViewClinicForgotPassword, textViewClinicLogin, textViewClinicNumber,
          textViewClinicPass, textViewMyDataClinicTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into the resource's full name for the message. An exception is
    // thrown instead of returning null, so callers only ever receive a fully bound form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
