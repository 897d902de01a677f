/*
 * Hosts the screen that shows which clinic a patient is attached to. The fragment builds a
 * ShowClinicPresenterImpl from the user in its arguments and any saved presenter state, and binds
 * its layout through ShowClinicBinder. After that it acts only as the view: the presenter calls
 * showProgress, showClinic and showError. A failed load comes back here through the error dialog,
 * whose buttons either call reload or call DialogHelper.dismiss.
 */
package app.clinic.show;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.pelnerel.garvavo.App;
import app.ui.binding.ProgressTextBinding;

import app.di.ServiceLocator;
import app.model.User;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.common.DialogHelper;
import app.ui.args.FragmentExtensionsKt;
import app.ui.base.BaseComponentFragment;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowClinicFragment extends BaseComponentFragment implements ShowClinicView {
    public ShowClinicFragment() {
        super(R.layout.fragment_show_clinic);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentExtensionsKt.setActionBarTitle(this, R.string.clinic_title);
    }

    @Override
    public void onDialogAction(
            @NotNull MessageDialogFragment dialogFragment,
            @NotNull DialogAction whichButton
    ) {
        String tag = dialogFragment.getTag();
        // The tag must match the one passed to showError below. Dialogs with any other tag fall
        // through to the base class.
        if (tag != null && tag.equals("DLG_GET_CLINICS_ERROR")) {
            // For the load-error dialog only Positive and Dismiss are acted on. Any other button
            // on it is ignored and is not passed to the base class.
            if (whichButton.equals(DialogAction.Positive.INSTANCE)) {
                ((ShowClinicPresenter) getPresenter()).reload();
            } else if (whichButton.equals(DialogAction.Dismiss.INSTANCE)) {
                DialogHelper.dismiss(this);
            }
        } else {
            super.onDialogAction(dialogFragment, whichButton);
        }
    }

    @Override
    public @NotNull Presenter createPresenter(@Nullable Serializable savedViewState) {
        ServiceLocator cp = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        User user = (User) FragmentExtensionsKt.getArgument(ShowClinicFragment.this, "EXTRA_USER");

        // Saved state is reused only when it is a ShowClinicPresenterImpl.State. A null or other
        // snapshot gives a fresh presenter, which loads the clinic list on start. The router here
        // gets only the activity, with no fragment or container.
        return new ShowClinicPresenterImpl(
                (ShowClinicPresenterImpl.State) (
                        savedViewState instanceof ShowClinicPresenterImpl.State ? savedViewState : null
                ),
                new ShowClinicPresenterImpl.Args(user),
                cp.createRouter(activity, null, null),
                cp.getClinicsAction()
        );
    }

    @Override
    public @NotNull Function1<View, ProgressTextBinding> getBindingInflater() {
        return ShowClinicBinder.INSTANCE;
    }

    @Override
    public @NotNull MvpView getUi() {
        return this;
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the progress bar gives up its space in the
     * layout.
     */
    @Override
    public void showProgress(boolean visible) {
        //noinspection ConstantConditions
        ((ProgressTextBinding) binding).progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The text view is made visible before the title is set. Only this method changes its
     * visibility here.
     */
    @Override
    public void showClinic(@NonNull String clinicTitle) {
        //noinspection ConstantConditions
        ((ProgressTextBinding) binding).messageText.setVisibility(View.VISIBLE);

        //noinspection ConstantConditions
        ((ProgressTextBinding) binding).messageText.setText(clinicTitle);
    }

    @Override
    public void showError(@NonNull Throwable t) {
        // The tag lets onDialogAction recognise this dialog and offer a reload.
        DialogHelper.showErrorDialog(getComponent(), t, true, "DLG_GET_CLINICS_ERROR");
    }
}
