/*
 * Presenter for changing the password when the old one must be given; it reuses the new-password
 * base flow and adds a check of the old password. Each focus change or edit of that field cancels
 * the previous check and validates the text. On the main thread it stores the text only when
 * valid, records the field status, refreshes submit and, once errors are enabled, renders it.
 * Submit sends the stored old password with the new and repeated ones; an Empty result shows as a
 * wrong old password, and success opens support.
 */
package app.garvavo.client.ui.settings.profile.email;

import android.util.Log;

import app.garvavo.account.ChangePasswordAction.ChangePasswordArgs;
import app.garvavo.validation.PasswordValidationUseCase.PasswordArgs;
import app.garvavo.validation.PasswordValidationUseCase.PasswordResult;
import app.contact.ContactState;
import app.navigation.AppRouter;
import app.feature.newpassword.FieldState;
import app.feature.newpassword.NewPasswordBasePresenter;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class EditPassPresenter extends NewPasswordBasePresenter<EditPassView, NewPasswordBasePresenter.NewPasswordState, EditPassPresenter.EditPassArgs, ChangePasswordArgs> implements EditPassListener {

  public EditPassPresenter(final EditPassState state,
      final EditPassArgs args,
      final AppRouter globalRouter,
      final FlowableUseCase<PasswordArgs, PasswordResult> checkIsValidPasswordAction,
      final FlowableUseCase<ChangePasswordArgs, ContactState> changePassAction
  ) {
    super(state, args, globalRouter, checkIsValidPasswordAction, changePassAction);
  }

  @Override public void handleNewPasswordState(@NotNull ContactState state) {
    // ContactState.Empty from the change request is shown as a rejected old password; every other
    // state keeps the base handling.
    if (state instanceof ContactState.Empty) {
      ((EditPassView) requireUi()).renderState(FieldState.WrongOldPassword.INSTANCE);
    } else {
      super.handleNewPasswordState(state);
    }
  }

  @Override public NewPasswordState createInitialState() {
    return new EditPassState();
  }

  /**
   * oldPassword holds the last text that passed the check, not necessarily what is in the field
   * now, because a later invalid edit does not overwrite it.
   */
  @Override public ChangePasswordArgs createNewPasswordArgs() {
    ChangePasswordArgs args = new ChangePasswordArgs(
        ((EditPassState) requireState()).getOldPassword(),
        requireState().password,
        requireState().repeatPassword
    );
    return args;
  }

  @Override public boolean isFormValid() {
    // Only the old-password status is checked here; the null status present before the first check
    // counts as invalid.
    return ((EditPassState) requireState()).getPasswordStatus() instanceof FieldState.Valid;
  }

  @Override public void navigateToSuccess() {
    this.globalRouter.openSupport();
  }

  /**
   * Subscription of the latest old-password check. It is kept so that starting a newer check
   * cancels it, and a slow earlier result cannot overwrite a later one.
   */
  public Disposable pendingCheck;

  /**
   * Status is stored and the submit button refreshed on every result. The view is updated only
   * once showError is set, so no error appears while the field has not yet lost focus.
   */
  public static final void updateState(EditPassPresenter presenter, FieldState state) {
    ((EditPassState) presenter.requireState()).setPasswordStatus(state);
    presenter.updateSubmitState();
    if (((EditPassState) presenter.requireState()).getShowError()) {
      ((EditPassView) presenter.requireUi()).renderState(state);
    }
  }

  public void onPasswordFieldChanged(boolean hasFocus, final String oldPassword) {
    // Losing focus switches error display on; this presenter never sets the flag back to false.
    if (!hasFocus) ((EditPassState) requireState()).setShowError(true);
    if (pendingCheck != null) pendingCheck.dispose();
    final Disposable disposable = checkPasswordAction
        .execute(new PasswordArgs(oldPassword))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<PasswordResult>() {
              @Override public void accept(PasswordResult state) {
                if (state instanceof PasswordResult.ValidPassword) {
                  ((EditPassState) EditPassPresenter.this.requireState()).setOldPassword(oldPassword);
                  updateState(EditPassPresenter.this, FieldState.Valid.INSTANCE);
                } else {
                  // Results other than ValidPassword are mapped to a field state by the base's
                  // toFieldState.
                  updateState(EditPassPresenter.this,
                      EditPassPresenter.this.toFieldState(state));
                }
              }
            },
            new Consumer<Throwable>() {
              @Override public void accept(Throwable err) {
                // A failed check is logged under the class's simple name and shown as Invalid, so
                // the field does not stay without a status.
                Log.e(((ClassReference) Reflection.getOrCreateKotlinClass(EditPassPresenter.this.getClass())).getSimpleName(), err.getMessage(), err);
                updateState(EditPassPresenter.this, FieldState.Invalid.INSTANCE);
              }
            }
        );
    // Also added to the presenter's disposables, so the check is cancelled when that container is
    // cleared.
    DisposableKt.addTo(disposable, this.disposables);
    pendingCheck = disposable;
  }

  public static final class EditPassState extends NewPasswordState {
    /**
     * Each bit of defaults selects a default value: bit 1 sets showError to false, bit 2 sets
     * oldPassword to an empty string, and bit 4 sets passwordStatus to null. For example, the
     * no-argument constructor passes 7, so all three take their defaults whatever was passed.
     */
    public EditPassState(boolean showError, String oldPassword, FieldState passwordStatus, int defaults) {
      super(false, false, null, null, null, null, 63);
      // each set bit of defaults replaces the matching argument with its default value
      if ((defaults & 1) != 0) showError = false;
      if ((defaults & 2) != 0) oldPassword = "";
      if ((defaults & 4) != 0) passwordStatus = null;
      this.showError = showError;
      this.oldPassword = oldPassword;
      this.passwordStatus = passwordStatus;
    }

    public EditPassState() {
      this(false, null, null, 7);
    }

    private boolean showError;

    private String oldPassword;

    public String getOldPassword() {
      return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
      this.oldPassword = oldPassword;
    }

    private FieldState passwordStatus;

    public boolean getShowError() {
      return showError;
    }

    public void setShowError(boolean showError) {
      this.showError = showError;
    }

    public FieldState getPasswordStatus() {
      return passwordStatus;
    }

    public void setPasswordStatus(FieldState passwordStatus) {
      this.passwordStatus = passwordStatus;
    }
  }

  /**
   * Adds no data beyond the base arguments.
   */
  public static final class EditPassArgs extends NewPasswordArgs {
  }
}
