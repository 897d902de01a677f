/*
 * Presenter-side callbacks for the sign-up consult screen. They cover form edits, retrying the
 * target load, submission, and the file attachment round trip. The request code given on attach is
 * the one the fragment checks when the picked file comes back.
 */
package app.consult.signup.ui;

import android.net.Uri;

import app.ui.base.LogoutView;
import app.ui.consult.ConsultMode;

import org.jetbrains.annotations.NotNull;

public interface SignUpConsultActions extends LogoutView<SignUpView> {

	void onRetryLoadTargets();

	void onSignUpClick();

	void onCommentChanged(@NotNull String text);

	void onConnectTypeChanged(@NotNull ConsultMode connectType);

	void onTargetSelected(int checkedId);

	/**
	 * SignUpConsultFragment sends 961 here and forwards a picked file only when the result carries
	 * that same code.
	 */
	void onAttachFile(int requestCode);

	void onFileSelected(@NotNull Uri uri);

	/**
	 * name is the chip label shown for the file, and it is used as the key to remove it.
	 */
	void onRemoveFile(@NotNull String name);
}
