/*
 * Runs the forgotten-password path against the backend from AppTestSupport: the Login link, the
 * login sent for checking, the SMS code, then the new password typed twice, and finally a sign-in
 * with it through LoginTest. askToRestore holds the common first half and returns the restore
 * screen, on which the code step and the new-password step appear in turn. A phone the backend
 * does not know is refused with no code sent. A screen rebuilt from saved state that went through
 * a parcel must still send the typed login.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.EditText;

import backend.StandInBackend;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnerel.garvavo.screens.login.LoginActivity;
import com.pelnerel.garvavo.screens.mainscreen.MainScreenActivity;
import com.pelnerel.garvavo.screens.restorepassword.RestorePasswordActivity;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Restoring a forgotten password from Login's link against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class RestorePasswordTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the restore screen from Login's link and sends the login to be checked. */
    private static Activity askToRestore(String login) {
        AppTestSupport.grantPermissions();
        Activity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginScreen.findViewById(R.id.textViewLoginForgotPassword).performClick();
        AppTestSupport.settle(300);
        // A started intent is only recorded here, so the link is checked by the intent's target
        // and the restore screen is built afresh.
        assertEquals(RestorePasswordActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        Activity restore = Robolectric.buildActivity(RestorePasswordActivity.class).setup().get();
        type(restore, R.id.editTextCalmeTraLogin, login);
        AppTestSupport.settle(300);
        restore.findViewById(R.id.buttonCalmeTraSend).performClick();
        // The longer settle covers the backend round trip that checks the login and sends the
        // code.
        AppTestSupport.settle(1000);
        return restore;
    }

    @Test
    public void accountRestoresItsPasswordAndSignsInWithTheNewOne() {
        StandInBackend backend = AppTestSupport.backend();
        backend.addUser("+375295550201", null, "oldpass12", "Vera", "Petrova");
        Activity restore = askToRestore("+375295550201");
        // The same activity now shows the code step, and lastCode gives the code the backend sent
        // for this phone.
        type(restore, R.id.editTextCheckSMSHidden, backend.lastCode("+375295550201"));
        AppTestSupport.settle(200);
        restore.findViewById(R.id.buttonCheckCodeConfirm).performClick();
        AppTestSupport.settle(1500);

        type(restore, R.id.editTextNewPassEnterNewPass, "newpass12");
        type(restore, R.id.editTextNewPassRepeat, "newpass13");
        AppTestSupport.settle(300);
        // Repeat "newpass13" against "newpass12" shows the mismatch error and disables the create
        // button. Retyping "newpass12" then lets it be pressed.
        assertEquals(restore.getString(R.string.register_wrong_repeat_password),
                String.valueOf(((TextInputLayout) restore.findViewById(R.id.textInputLayoutNewPassRepeatPass)).getError()));
        assertFalse(restore.findViewById(R.id.buttonNewPassCreate).isEnabled());
        type(restore, R.id.editTextNewPassRepeat, "newpass12");
        AppTestSupport.settle(300);
        restore.findViewById(R.id.buttonNewPassCreate).performClick();
        AppTestSupport.settle(1500);
        // Success finishes the screen rather than starting another, so sign-in is checked
        // separately from a fresh Login screen.
        assertTrue(restore.isFinishing());

        // Reaching the main screen with "newpass12" shows the backend now holds the new password.
        LoginTest.signIn("+375295550201", "newpass12");
        assertEquals(MainScreenActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void unknownPhoneIsRefused() {
        StandInBackend backend = AppTestSupport.backend();
        Activity restore = askToRestore("+375295550202");
        assertEquals(restore.getString(R.string.restore_pass_no_user),
                String.valueOf(((TextInputLayout) restore.findViewById(R.id.textInputLayoutCalmeTraLogin)).getError()));
        // No code recorded for the unknown phone means nothing was sent.
        assertNull(backend.lastCode("+375295550202"));
    }

    @Test
    public void screenRestoredFromSavedStateStillSendsTheLogin() {
        StandInBackend backend = AppTestSupport.backend();
        backend.addUser("+375295550203", null, "oldpass12", "Vera", "Petrova");
        ActivityController<RestorePasswordActivity> first = Robolectric.buildActivity(RestorePasswordActivity.class).setup();
        type(first.get(), R.id.editTextCalmeTraLogin, "+375295550203");
        AppTestSupport.settle(300);
        // the saved state goes through a parcel, as when the process is stopped and started again
        Bundle saved = new Bundle();
        // The state is saved after the login is typed, so whatever the screen keeps of it is in
        // the bundle.
        first.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        // A second activity is built from the unparcelled bundle, so anything kept in saved state
        // must survive being written to and read from a parcel before Send is pressed.
        Activity restore = Robolectric.buildActivity(RestorePasswordActivity.class).setup(Bundle.CREATOR.createFromParcel(parcel)).get();
        restore.findViewById(R.id.buttonCalmeTraSend).performClick();
        AppTestSupport.settle(1000);
        assertNotNull(backend.lastCode("+375295550203"));
    }
}
