/*
 * Presenter for a user form screen that reuses UserFormPresenter for date and name validation and
 * the profile update, and adds only where the screen leads next. A finished user update and a load
 * request both send the user to settings through the inherited router. Errors are raised as a
 * dialog through that same router, so the presenter needs no view reference to show them.
 */
package app.consult.preview;

import app.common.DialogHelper;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import garvavo.profile.validation.UpdateProfileUseCase;
import garvavo.profile.validation.ValidateDateOfBirthUseCase;
import garvavo.profile.validation.ValidateNameUseCase;
import app.navigation.AppRouter;
import app.mydata.ui.BaseView;
import app.mydata.ui.UserFormPresenter;

public final class ConsultPreviewPresenter extends UserFormPresenter<BaseView> implements ConsultPreviewView {

	@Override
	public void onUserUpdated() {
		// Goes to the same place as loadData below, so either path ends on the settings screen.
		globalRouter.openSettings();
	}

	@Override
	public void loadData() {
		globalRouter.openSettings();
	}

	public ConsultPreviewPresenter(FormState state, FormArgs args, AppRouter globalRouter,
	                               FlowableUseCase<ValidateDateOfBirthUseCase.DateArgs, ValidateDateOfBirthUseCase.DateOfBirthResult> parseDateAction,
	                               FlowableUseCase<ValidateNameUseCase.NameArgs, ValidateNameUseCase.NameValidationResult> checkIsValidNamesAction,
	                               CompletableUseCase<UpdateProfileUseCase.UpdateProfileArgs> updateUserAction) {
		// All dependencies go straight to the base class. This class keeps no fields of its own,
		// and the globalRouter used in the methods is the inherited field.
		super(state, args, globalRouter, parseDateAction, checkIsValidNamesAction, updateUserAction);
	}

	@Override
	public void showErrorDialog() {
		// Shown through the router with both nullable arguments left null and the flag false; the
		// constant 3 is passed through unchanged.
		DialogHelper.showDialog(globalRouter, null, false, 3, null);
	}
}
