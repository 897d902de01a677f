/*
 * Adds two calls to the email presenter contract: checkEmail starts confirming an address under a
 * given request code, and saveEmail stores the confirmed one.
 */
package app.profile.email.edit;

import androidx.annotation.NonNull;

import app.state.UnexpectedStateException;
import app.ui.email.EmailPresenter;

public interface EditEmailPresenter extends EmailPresenter<EditEmailView> {
    void checkEmail(@NonNull String email, int requestCode);

    void saveEmail(@NonNull String email) throws UnexpectedStateException;
}
