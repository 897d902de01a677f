/*
 * Binds a form with four text inputs and a two-option radio group under a ConstraintLayout. bind
 * looks up sixteen views in a fixed order and throws at the first one that is null; otherwise it
 * hands all of them to the constructor. The instance exposes the radio group, its two radio
 * buttons and four text input layouts. The edit texts and the five title views are required by
 * bind but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mts2doc.garvavo.R;

public final class MyDataFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both radio buttons are kept alongside sexRadioGroup, so callers can check a button directly or
   * read the group's checked id.
   */
  @NonNull
  public final MaterialRadioButton sexManRadioButton;

  @NonNull
  public final MaterialRadioButton sexWomanRadioButton;

  @NonNull
  public final RadioGroup sexRadioGroup;

  /**
   * Only the TextInputLayouts are kept, not their TextInputEditText children; the text is reached
   * through each layout's edit text.
   */
  @NonNull
  public final TextInputLayout birthdayLayout;

  @NonNull
  public final TextInputLayout middleNameLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout surnameLayout;

  /**
   * Arguments come in the same order bind finds them: edit texts, radio buttons, radio group,
   * layouts, then titles. Four TextInputEditTexts, four TextInputLayouts and five TextViews share
   * types, so a swapped pair compiles without error.
   */
  public MyDataFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextMyDataBirthday,
      @NonNull TextInputEditText editTextMyDataMiddleName,
      @NonNull TextInputEditText editTextMyDataName,
      @NonNull TextInputEditText editTextMyDataSurname,
      @NonNull MaterialRadioButton radioButtonMyDataSexMan,
      @NonNull MaterialRadioButton radioButtonMyDataSexWoman,
      @NonNull RadioGroup radioGroupMyDataSex,
      @NonNull TextInputLayout textInputLayoutMyDataBirthday,
      @NonNull TextInputLayout textInputLayoutMyDataMiddleName,
      @NonNull TextInputLayout textInputLayoutMyDataName,
      @NonNull TextInputLayout textInputLayoutMyDataSurname,
      @NonNull TextView textViewMyDataBirthdayTitle,
      @NonNull TextView textViewMyDataMiddleNameTitle, @NonNull TextView textViewMyDataNameTitle,
      @NonNull TextView textViewMyDataSexTitle, @NonNull TextView textViewMyDataSurnameTitle) {
    this.rootView = rootView;
    this.sexManRadioButton = radioButtonMyDataSexMan;
    this.sexWomanRadioButton = radioButtonMyDataSexWoman;
    this.sexRadioGroup = radioGroupMyDataSex;
    this.birthdayLayout = textInputLayoutMyDataBirthday;
    this.middleNameLayout = textInputLayoutMyDataMiddleName;
    this.nameLayout = textInputLayoutMyDataName;
    this.surnameLayout = textInputLayoutMyDataSurname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDataFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id naming that view; only the return at the end
    // of the block avoids the throw below.
    missingId: {
      // Lookup order only decides which id is reported when several views are absent; e.g. with
      // both birthday views absent, the edit text's id is named, not the layout's.
      id = R.id.editTextMyDataBirthday;
      TextInputEditText editTextMyDataBirthday = rootView.findViewById(id);
      if (editTextMyDataBirthday == null) {
        break missingId;
      }

      id = R.id.editTextMyDataMiddleName;
      TextInputEditText editTextMyDataMiddleName = rootView.findViewById(id);
      if (editTextMyDataMiddleName == null) {
        break missingId;
      }

      id = R.id.editTextMyDataName;
      TextInputEditText editTextMyDataName = rootView.findViewById(id);
      if (editTextMyDataName == null) {
        break missingId;
      }

      id = R.id.editTextMyDataSurname;
      TextInputEditText editTextMyDataSurname = rootView.findViewById(id);
      if (editTextMyDataSurname == null) {
        break missingId;
      }

      id = R.id.radioButtonMyDataSexMan;
      // A view found under this id that is not a MaterialRadioButton fails the generic cast with
      // ClassCastException rather than the missing-view message.
      MaterialRadioButton radioButtonMyDataSexMan = rootView.findViewById(id);
      if (radioButtonMyDataSexMan == null) {
        break missingId;
      }

      id = R.id.radioButtonMyDataSexWoman;
      MaterialRadioButton radioButtonMyDataSexWoman = rootView.findViewById(id);
      if (radioButtonMyDataSexWoman == null) {
        break missingId;
      }

      // The group is looked up after its buttons, so a layout lacking the whole radio block
      // reports the man button first.
      id = R.id.radioGroupMyDataSex;
      RadioGroup radioGroupMyDataSex = rootView.findViewById(id);
      if (radioGroupMyDataSex == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMyDataBirthday;
      TextInputLayout textInputLayoutMyDataBirthday = rootView.findViewById(id);
      if (textInputLayoutMyDataBirthday == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMyDataMiddleName;
      TextInputLayout textInputLayoutMyDataMiddleName = rootView.findViewById(id);
      if (textInputLayoutMyDataMiddleName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMyDataName;
      TextInputLayout textInputLayoutMyDataName = rootView.findViewById(id);
      if (textInputLayoutMyDataName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMyDataSurname;
      TextInputLayout textInputLayoutMyDataSurname = rootView.findViewById(id);
      if (textInputLayoutMyDataSurname == null) {
        break missingId;
      }

      // Title text views are checked as strictly as the inputs; removing one from the layout
      // breaks bind even though no field exposes it.
      id = R.id.textViewMyDataBirthdayTitle;
      TextView textViewMyDataBirthdayTitle = rootView.findViewById(id);
      if (textViewMyDataBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.textViewMyDataMiddleNameTitle;
      TextView textViewMyDataMiddleNameTitle = rootView.findViewById(id);
      if (textViewMyDataMiddleNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewMyDataNameTitle;
      TextView textViewMyDataNameTitle = rootView.findViewById(id);
      if (textViewMyDataNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewMyDataSexTitle;
      TextView textViewMyDataSexTitle = rootView.findViewById(id);
      if (textViewMyDataSexTitle == null) {
        break missingId;
      }

      id = R.id.textViewMyDataSurnameTitle;
      TextView textViewMyDataSurnameTitle = rootView.findViewById(id);
      if (textViewMyDataSurnameTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new MyDataFormBinding((ConstraintLayout) rootView, editTextMyDataBirthday,
          editTextMyDataMiddleName, editTextMyDataName, editTextMyDataSurname,
          radioButtonMyDataSexMan, radioButtonMyDataSexWoman, radioGroupMyDataSex,
          textInputLayoutMyDataBirthday, textInputLayoutMyDataMiddleName,
          textInputLayoutMyDataName, textInputLayoutMyDataSurname, textViewMyDataBirthdayTitle,
          textViewMyDataMiddleNameTitle, textViewMyDataNameTitle, textViewMyDataSexTitle,
          textViewMyDataSurnameTitle);
    }
    // id is left at the id of the failed lookup, and getResourceName turns it into the full
    // resource name quoted in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
