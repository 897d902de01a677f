/*
 * Wires the clinic form's inputs to a SelectClinicPresenter and shows what the presenter reports
 * back. Each text edit, checkbox change, dropdown pick and submit tap is forwarded as it happens,
 * so the presenter holds the form state. The view only keeps the last clinic list, which it needs
 * to map a picked name back to its NamedOption. The load error dialog is tagged so that any answer
 * other than dismiss asks the presenter to reload; other dialogs go to the base class.
 */
package app.clinic.select;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import app.common.DialogHelper;
import app.dialog.ErrorDialogs;
import app.model.NamedOption;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.ClinicFormBinding;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;

/**
 * Clinic choice form shared by the registration clinic step and the "my clinic" screen: a list of
 * clinics with the clinic account's login and password, or a clinic typed in by hand. Subclasses
 * give the form binding, the submit button and the progress bar; every edit goes to the presenter.
 */
public abstract class SelectClinicFragment<UI extends SelectClinicView, PRESENTER extends SelectClinicPresenter<UI>, BINDING extends ViewBinding>
        extends BaseComponentFragment<UI, PRESENTER, BINDING> implements SelectClinicView, ClinicHost {
    /**
     * onDialogAction matches this tag to offer a reload; the submit error dialog uses its own tag
     * and falls through to the base class.
     */
    private static final String DLG_LOAD_CLINICS_ERROR = "DLG_LOAD_CLINICS_ERROR";
    /**
     * Empty until showClinics replaces it, so a pick made before then resolves to null.
     */
    private List<NamedOption> clinics = new ArrayList<>();

    public SelectClinicFragment(int layoutId) {
        super(layoutId);
    }

    public abstract MaterialButton getSubmitButton();

    public abstract ClinicFormBinding getInclBinding();

    public abstract ProgressBar getProgressBar();

    @Override
    public ErrorDialogs getDialogHost() {
        return getComponent();
    }

    private SelectClinicPresenter<UI> clinicPresenter() {
        return (SelectClinicPresenter<UI>) getPresenter();
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        ClinicFormBinding form = getInclBinding();
        // Runs after the views have restored their saved text, so the watchers added here report
        // only later edits.
        getSubmitButton().setOnClickListener(view -> clinicPresenter().submit());
        form.noClinicCheckBox.setOnCheckedChangeListener((button, checked) -> clinicPresenter().setCustomClinicChecked(checked));
        onTextChanged(form.loginLayout, text -> clinicPresenter().setLogin(text));
        onTextChanged(form.passwordLayout, text -> clinicPresenter().setPassword(text));
        onTextChanged(form.numberLayout, text -> clinicPresenter().setCustomClinicNumber(text));
        EditText clinicField = form.yourClinicLayout.getEditText();
        // Only an AutoCompleteTextView field gets a pick listener. The picked adapter item is a
        // name, which clinicNamed turns back into its NamedOption; that may be null when no clinic
        // matches.
        if (clinicField instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) clinicField).setOnItemClickListener((parent, view, position, id) ->
                    clinicPresenter().selectClinic(clinicNamed(((AutoCompleteTextView) clinicField).getAdapter().getItem(position))));
        }
    }

    private NamedOption clinicNamed(Object name) {
        // This is a linear search by name, so with duplicate names the first clinic wins.
        for (NamedOption clinic : clinics) {
            if (Objects.equals(clinic.name, name)) {
                return clinic;
            }
        }
        return null;
    }

    private static void onTextChanged(TextInputLayout layout, Consumer<String> listener) {
        EditText editText = layout.getEditText();
        // A layout without an EditText gets no listener.
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends the full current text: typing "ab" sends "a", then "ab".
                listener.accept(String.valueOf(s));
            }
        });
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        // Any action other than Dismiss on the load error dialog asks for a reload.
        if (DLG_LOAD_CLINICS_ERROR.equals(dialogFragment.getTag()) && !Objects.equals(whichButton, DialogAction.Dismiss.INSTANCE)) {
            clinicPresenter().reloadClinics();
        } else {
            super.onDialogAction(dialogFragment, whichButton);
        }
    }

    @Override
    public void showClinics(List<NamedOption> clinics) {
        // The adapter's names follow the order of clinics, which clinicNamed later searches.
        this.clinics = clinics;
        List<String> names = new ArrayList<>();
        for (NamedOption clinic : clinics) {
            names.add(clinic.name);
        }
        EditText clinicField = getInclBinding().yourClinicLayout.getEditText();
        if (clinicField instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) clinicField).setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        }
    }

    @Override
    public void setClinicSelectionEnabled(boolean enabled) {
        getInclBinding().yourClinicLayout.setEnabled(enabled);
        // Disabling clinic selection also hides the login and password group.
        getInclBinding().credentialsGroup.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCustomClinicFieldVisible(boolean visible) {
        getInclBinding().customGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        // Locks every input and the submit button while loading; setSubmitEnabled can change the
        // button on its own afterwards.
        getProgressBar().setVisibility(loading ? View.VISIBLE : View.GONE);
        getSubmitButton().setEnabled(!loading);
        ClinicFormBinding form = getInclBinding();
        form.noClinicCheckBox.setEnabled(!loading);
        form.yourClinicLayout.setEnabled(!loading);
        form.loginLayout.setEnabled(!loading);
        form.passwordLayout.setEnabled(!loading);
        form.numberLayout.setEnabled(!loading);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        getSubmitButton().setEnabled(enabled);
    }

    @Override
    public void clearFieldErrors() {
        getInclBinding().errorView.setVisibility(View.GONE);
    }

    @Override
    public void showRegisterError(RegisterError error) {
        // Only reveals errorView, whatever the error is; clearFieldErrors hides it again.
        getInclBinding().errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubmitError(Throwable error) {
        DialogHelper.showErrorDialog(getComponent(), error, false, "DLG_SUBMIT_CLINIC_ERROR");
    }

    @Override
    public void showLoadError(Throwable error) {
        // The tag DLG_LOAD_CLINICS_ERROR lets onDialogAction turn this dialog's answer into a
        // reload.
        DialogHelper.showErrorDialog(getComponent(), error, true, DLG_LOAD_CLINICS_ERROR);
    }
}
