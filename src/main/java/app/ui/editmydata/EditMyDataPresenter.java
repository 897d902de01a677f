/*
 * Presenter for editing personal data. It reuses the shared user-form flow. After the update
 * succeeds, it copies the form state into the user it was given, returns that user to the view and
 * navigates back.
 */
package app.ui.editmydata;

import garvavo.profile.validation.UpdateProfileUseCase.UpdateProfileArgs;
import garvavo.profile.validation.ValidateDateOfBirthUseCase.DateArgs;
import garvavo.profile.validation.ValidateDateOfBirthUseCase.DateOfBirthResult;
import garvavo.profile.validation.ValidateNameUseCase.NameArgs;
import garvavo.profile.validation.ValidateNameUseCase.NameValidationResult;
import app.timeout.UnexpectedAppStateException;
import app.model.User;
import app.navigation.AppRouter;
import app.mydata.ui.UserFormPresenter;
import app.garvavo.client.ui.feature.mydata.UserFormView;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;

import java.util.Date;

public final class EditMyDataPresenter extends UserFormPresenter<EditMyDataListener> implements UserFormView {

  public EditMyDataPresenter(final FormState userState,
      final FormArgs args,
      final AppRouter globalRouter,
      final FlowableUseCase<DateArgs, DateOfBirthResult> parseDateAction,
      final FlowableUseCase<NameArgs, NameValidationResult> checkIsValidNamesAction,
      final CompletableUseCase<UpdateProfileArgs> updateUserAction
  ) {
    super(userState, args, globalRouter, parseDateAction, checkIsValidNamesAction, updateUserAction);
  }

  @Override public void onUserUpdated() {
    final User user = this.arguments.user;
    // Without a user there is nothing to fill in or return, so this fails with
    // UnexpectedAppStateException rather than failing later on a null field.
    if (user == null) throw new UnexpectedAppStateException("User is not defined");
    // The argument's user object is changed in place, so the instance returned to the view is the
    // one the screen was opened with.
    user.patient.surname = this.requireState().surname;
    user.patient.firstName = this.requireState().name;
    user.patient.middleName = this.requireState().middleName;
    // Date(long) reads its argument as milliseconds since the epoch, so the state's userId is
    // taken as that instant.
    user.patient.birthday = new Date(this.requireState().userId);
    user.patient.gender = mapGender(this.requireState().gender);
    this.requireUi().returnUser(user);
    this.globalRouter.goBack();
  }

}
