/*
 * Presenter for the consultation sign-up step. On first creation it passes control at once to the
 * doctor and date selection screen, using the doctor, date and time id it was given. A saved state
 * means the presenter is being recreated, and in that case the navigation is skipped. The state
 * type carries no fields, and the args type holds the chosen slot.
 */
package app.consult.signup;

import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;
import app.model.Doctor;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class SignUpConsultPresenter
		extends LogoutPresenter<Object, SignUpConsultPresenter.SignUpState, SignUpConsultPresenter.SignUpArgs> implements LogoutView<Object> {

	public SignUpConsultPresenter(SignUpState savedState, SignUpArgs args, AppRouter globalRouter) {
		super(savedState, args, globalRouter);
		// state is the inherited field. A fresh, empty SignUpState is used when nothing was saved.
		this.state = savedState != null ? savedState : new SignUpState();

		// Only on first creation, so the selection screen opens once rather than on every
		// recreation.
		if (savedState == null) {
			// Throws ClassCastException if the router passed in is not an AppNavigator.
			AppNavigator navigator = (AppNavigator)globalRouter;
			Doctor doctor = args.doctor;
			Date date = args.date;

			navigator.showDoctorDateSelection(doctor, date, args.timeId);
		}
	}

	public static final class SignUpState implements PresenterState {
	}

	public static final class SignUpArgs implements PresenterArgs {

		@NotNull
		public final Doctor doctor;

		@NotNull
		public final Date date;

		public final int timeId;

		public SignUpArgs(@NotNull Doctor doctor, @NotNull Date date, int timeId) {
			this.doctor = doctor;
			this.date = date;
			this.timeId = timeId;
		}
	}
}
