/*
 * Holds a personal-data form (surname, name, middle name, birthday, gender) that sends every user
 * edit to a MyDataPresenter and shows whatever the presenter sends back through the BaseView
 * callbacks. onViewStateRestored wires up the submit button, a digit-mask birthday input, focus
 * and text listeners for the three name fields, and the gender radio group. The presenter replies
 * through the show, show-state, setLoading and showUpdateError methods. Subclasses supply the
 * layout, the shared form binding, the submit button and the progress bar. A failed update opens
 * an error dialog tagged DLG_UPDATE_USER_ERROR, which onDialogAction closes on dismiss.
 */
package app.mydata.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.model.User;
import app.core.result.Outcome;
import app.state.UnexpectedStateException;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.MyDataFormBinding;
import app.ui.consult.DigitCursorTouchListener;
import app.ui.consult.DigitInput;
import app.ui.consult.TextChangeWatcher;
import app.common.DialogHelper;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;

import mts2doc.garvavo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

/**
 * The type parameters bind the view, its presenter and the subclass's view binding together, so
 * getPresenter yields a MyDataPresenter that drives this view.
 */
public abstract class BaseMyDataFragment<UI extends BaseView, PRESENTER extends MyDataPresenter<UI>, BINDING extends androidx.viewbinding.ViewBinding> extends BaseComponentFragment<UI, PRESENTER, BINDING> implements BaseView {

    public static final Companion Companion = new Companion(null);
    /**
     * showBirthday formats with this pattern, which writes day, month and four-digit year with no
     * separators, so 5 March 1990 becomes 05031990.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);

    /**
     * Static accessor through which the anonymous listeners here and the separate watcher and
     * focus-listener classes reach the presenter.
     */
    public static final MyDataPresenter access$getPresenter$p(BaseMyDataFragment baseMyDataFragment) {
        return (MyDataPresenter) baseMyDataFragment.getPresenter();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Stores the user under the EXTRA_USER argument key, replacing any arguments already set,
         * and returns the same fragment, so the caller builds the concrete subclass and passes it
         * in.
         */
        public final <UI extends BaseView, PRESENTER extends MyDataPresenter<UI>, BINDING extends androidx.viewbinding.ViewBinding> BaseMyDataFragment<UI, PRESENTER, BINDING> newInstance(BaseMyDataFragment<UI, PRESENTER, BINDING> baseMyDataFragment, User user) {
            i.e(baseMyDataFragment, "fragment");
            baseMyDataFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("EXTRA_USER", user)));
            return baseMyDataFragment;
        }
    }

    @Override
    public void onDialogAction(MessageDialogFragment messageDialogFragment, DialogAction dialogAction) {
        i.e(messageDialogFragment, "dialogFragment");
        i.e(dialogAction, "whichButton");
        String tag = messageDialogFragment.getTag();
        // Only the dialog opened by showUpdateError is handled here. Its one expected button is
        // Dismiss, and any other button throws. Dialogs with another tag, or with no tag, go to
        // the base class.
        if (tag != null && tag.hashCode() == -210420182 && tag.equals("DLG_UPDATE_USER_ERROR")) {
            if (i.a(dialogAction, DialogAction.Dismiss.INSTANCE)) {
                DialogHelper.dismissDialog(this);
                return;
            }
            throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
        }
        super.onDialogAction(messageDialogFragment, dialogAction);
    }

    @Override
    public void setLoading(boolean loading) {
        // While loading, submit and every form input are disabled, and the progress bar switches
        // between VISIBLE (0) and GONE (8). setLoading(false) turns submit back on
        // unconditionally, so whichever of setLoading and setSubmitEnabled runs last decides the
        // button state.
        getSubmitButton().setEnabled(!loading);
        getProgressBar().setVisibility(loading ? 0 : 8);
        TextInputLayout textInputLayout = getBinding().birthdayLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataBirthday");
        textInputLayout.setEnabled(!loading);
        TextInputLayout textInputLayout2 = getBinding().nameLayout;
        i.d(textInputLayout2, "inclBinding.textInputLayoutMyDataName");
        textInputLayout2.setEnabled(!loading);
        TextInputLayout textInputLayout3 = getBinding().surnameLayout;
        i.d(textInputLayout3, "inclBinding.textInputLayoutMyDataSurname");
        textInputLayout3.setEnabled(!loading);
        TextInputLayout textInputLayout4 = getBinding().middleNameLayout;
        i.d(textInputLayout4, "inclBinding.textInputLayoutMyDataMiddleName");
        textInputLayout4.setEnabled(!loading);
        RadioButton radioButton = getBinding().sexManRadioButton;
        i.d(radioButton, "inclBinding.radioButtonMyDataSexMan");
        radioButton.setEnabled(!loading);
        RadioButton radioButton2 = getBinding().sexWomanRadioButton;
        i.d(radioButton2, "inclBinding.radioButtonMyDataSexWoman");
        radioButton2.setEnabled(!loading);
    }

    public BaseMyDataFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Read afresh on every callback, so it must stay available for as long as the presenter can
     * call back.
     */
    public abstract MyDataFormBinding getBinding();

    /**
     * Subclass-owned controls outside the shared form binding, used by setLoading and
     * setSubmitEnabled.
     */
    public abstract MaterialButton getSubmitButton();

    public abstract ProgressBar getProgressBar();

    @Override
    public void onViewStateRestored(Bundle bundle) {
        // inlined super call: marks the lifecycle callback as handled
        super.onViewStateRestored(bundle);
        // The fragment reads no fields on submit, because the presenter already receives every
        // edit through the listeners below.
        getSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseMyDataFragment.access$getPresenter$p(BaseMyDataFragment.this).saveUser();
            }
        });
        TextInputLayout textInputLayout = getBinding().birthdayLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataBirthday");
        EditText editText = textInputLayout.getEditText();
        // The birthday field is skipped silently if the layout has no EditText. Otherwise
        // DigitInput gets the hint text and the grey colour, and the callback passes each date
        // string to presenter.parseDate.
        if (editText != null) {
            i.d(editText, "editText");
            String hint = getString(R.string.my_data_birthday_hint);
            i.d(hint, "getString(R.string.my_data_birthday_hint)");
            Context context = requireContext();
            int color = context.getColor(R.color.grey);
            final class BirthdayChangedCallback extends Lambda<Unit> implements Function1<String, Unit> {
                public BirthdayChangedCallback() {
                    super(1);
                }

                @Override
                public Unit invoke(String date) {
                    i.e(date, "date");
                    BaseMyDataFragment.access$getPresenter$p(BaseMyDataFragment.this).parseDate(date);
                    return Unit.INSTANCE;
                }
            }
            DigitInput digitInput = new DigitInput(editText, hint, color, new BirthdayChangedCallback());
            // The current text is applied to the mask before the change watcher and the touch
            // listener are attached.
            digitInput.updateDigits(digitInput.editText.getText());
            digitInput.editText.addTextChangedListener(new TextChangeWatcher(digitInput));
            digitInput.editText.setOnTouchListener(new DigitCursorTouchListener(digitInput));
        }
        TextInputLayout textInputLayout2 = getBinding().surnameLayout;
        i.d(textInputLayout2, "inclBinding.textInputLayoutMyDataSurname");
        EditText editText2 = textInputLayout2.getEditText();
        if (editText2 != null) {
            // Each name field gets a focus listener (index 0, 1 or 2 picks the matching validate
            // method) and a text watcher. The presenter therefore validates on every focus change
            // and after every edit, and is told the current focus state each time.
            editText2.setOnFocusChangeListener(new FieldFocusListener(0, editText2, this));
            editText2.addTextChangedListener(new SurnameTextWatcher(editText2, this));
        }
        TextInputLayout textInputLayout3 = getBinding().nameLayout;
        i.d(textInputLayout3, "inclBinding.textInputLayoutMyDataName");
        EditText editText3 = textInputLayout3.getEditText();
        if (editText3 != null) {
            editText3.setOnFocusChangeListener(new FieldFocusListener(1, editText3, this));
            editText3.addTextChangedListener(new NameTextWatcher(editText3, this));
        }
        TextInputLayout textInputLayout4 = getBinding().middleNameLayout;
        i.d(textInputLayout4, "inclBinding.textInputLayoutMyDataMiddleName");
        EditText editText4 = textInputLayout4.getEditText();
        if (editText4 != null) {
            editText4.setOnFocusChangeListener(new FieldFocusListener(2, editText4, this));
            editText4.addTextChangedListener(new MiddleNameTextWatcher(editText4, this));
        }
        // Man maps to Outcome.Success and woman to Outcome.Failure, the reverse of showGender. Any
        // other id, such as -1 when the group is cleared, sends nothing.
        getBinding().sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radioButtonMyDataSexMan) {
                    BaseMyDataFragment.access$getPresenter$p(BaseMyDataFragment.this).setGender(Outcome.Success.INSTANCE);
                } else if (checkedId == R.id.radioButtonMyDataSexWoman) {
                    BaseMyDataFragment.access$getPresenter$p(BaseMyDataFragment.this).setGender(Outcome.Failure.INSTANCE);
                }
            }
        });
    }

    @Override
    public void showName(String name) {
        i.e(name, "name");
        TextInputLayout textInputLayout = getBinding().nameLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataName");
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            // setText fires NameTextWatcher, so showing a name also triggers
            // presenter.validateName with the field's current focus.
            editText.setText(name);
        }
    }

    @Override
    public void showSurname(String name) {
        i.e(name, "name");
        TextInputLayout textInputLayout = getBinding().surnameLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataSurname");
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            // As in showName, this triggers validateSurname through SurnameTextWatcher.
            editText.setText(name);
        }
    }

    @Override
    public void showMiddleName(String name) {
        i.e(name, "name");
        TextInputLayout textInputLayout = getBinding().middleNameLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataMiddleName");
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            // As in showName, this triggers validateMiddleName through MiddleNameTextWatcher.
            editText.setText(name);
        }
    }

    @Override
    public void showBirthday(Date date) {
        i.e(date, "date");
        TextInputLayout textInputLayout = getBinding().birthdayLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataBirthday");
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            editText.setText(this.dateFormat.format(date));
        }
    }

    @Override
    public void showGender(Outcome gender) {
        i.e(gender, "gender");
        // Checking a button inside the radio group fires the group's listener, which sends the
        // same gender back to presenter.setGender. Any Outcome other than Success or Failure
        // leaves the buttons unchanged.
        if (gender instanceof Outcome.Success) {
            RadioButton radioButton = getBinding().sexManRadioButton;
            i.d(radioButton, "inclBinding.radioButtonMyDataSexMan");
            radioButton.setChecked(true);
        } else if (gender instanceof Outcome.Failure) {
            RadioButton radioButton2 = getBinding().sexWomanRadioButton;
            i.d(radioButton2, "inclBinding.radioButtonMyDataSexWoman");
            radioButton2.setChecked(true);
        }
    }

    @Override
    public void showNameState(ValidationState validationState) {
        i.e(validationState, "state");
        TextInputLayout textInputLayout = getBinding().nameLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataName");
        showValidation(textInputLayout, validationState);
    }

    @Override
    public void showSurnameState(ValidationState validationState) {
        i.e(validationState, "state");
        TextInputLayout textInputLayout = getBinding().surnameLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataSurname");
        showValidation(textInputLayout, validationState);
    }

    @Override
    public void showMiddleNameState(ValidationState validationState) {
        i.e(validationState, "state");
        TextInputLayout textInputLayout = getBinding().middleNameLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataMiddleName");
        showValidation(textInputLayout, validationState);
    }

    /**
     * Maps a state to an error message. Valid gives null, which clears the error; Invalid,
     * TooShort and Required each pick their own string; any other subclass throws. setError runs
     * only when the message differs, so Valid on a field that shows no error makes no call.
     */
    public final void showValidation(TextInputLayout textInputLayout, ValidationState validationState) {
        String error;
        if (validationState instanceof ValidationState.Valid) {
            error = null;
        } else {
            if (validationState instanceof ValidationState.FieldError.Invalid) {
                error = getString(R.string.my_data_invalid_name);
            } else if (validationState instanceof ValidationState.FieldError.TooShort) {
                error = getString(R.string.my_data_short_name);
            } else if (validationState instanceof ValidationState.FieldError.Required) {
                error = getString(R.string.general_required_field);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        if (!i.a(textInputLayout.getError(), error)) {
            textInputLayout.setError(error);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        getSubmitButton().setEnabled(enabled);
    }

    @Override
    public void showUpdateError(Throwable exception) {
        i.e(exception, "exception");
        // The tag matches the one onDialogAction checks, so this fragment handles the dialog's
        // dismiss.
        DialogHelper.showErrorDialog(getComponent(), exception, false, "DLG_UPDATE_USER_ERROR");
    }

    @Override
    public void showBirthdayError(boolean show) {
        TextInputLayout textInputLayout;
        String error;
        // show=true sets the wrong-data message only when no error is shown, so an existing
        // message stays. show=false clears only an error that is present. Both unchanged cases
        // return before setError.
        if (show) {
            TextInputLayout textInputLayout2 = getBinding().birthdayLayout;
            i.d(textInputLayout2, "inclBinding.textInputLayoutMyDataBirthday");
            if (textInputLayout2.getError() == null) {
                textInputLayout = getBinding().birthdayLayout;
                i.d(textInputLayout, "inclBinding.textInputLayoutMyDataBirthday");
                error = getString(R.string.my_data_wrong_data);
            } else {
                return;
            }
        } else {
            TextInputLayout textInputLayout3 = getBinding().birthdayLayout;
            i.d(textInputLayout3, "inclBinding.textInputLayoutMyDataBirthday");
            if (textInputLayout3.getError() != null) {
                textInputLayout = getBinding().birthdayLayout;
                i.d(textInputLayout, "inclBinding.textInputLayoutMyDataBirthday");
                error = null;
            } else {
                return;
            }
        }
        textInputLayout.setError(error);
    }
}
