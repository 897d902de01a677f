/*
 * Signs in through LoginActivity against the backend and checks what follows: the main screen for
 * a right password, the inline error for a wrong one, and a disabled Sign in while the login field
 * holds invalid text. signIn grants permissions, fills both fields, waits for validation, taps
 * Sign in and waits for the request to finish.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import backend.StandInBackend;

import com.pelnerel.garvavo.screens.login.LoginActivity;
import com.pelnerel.garvavo.screens.mainscreen.MainScreenActivity;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Sign-in through the login screen against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    /**
     * Returns the login activity, so callers can inspect its error view after the attempt.
     */
    static Activity signIn(String login, String password) {
        AppTestSupport.grantPermissions();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTextRegisterPhone)).setText(login);
        ((EditText) activity.findViewById(R.id.editTextRegisterPass)).setText(password);
        // Lets field validation enable Sign in before it is clicked.
        AppTestSupport.settle(300);
        activity.findViewById(R.id.buttonLoginSignIn).performClick();
        AppTestSupport.settle(1500);
        return activity;
    }

    @Test
    public void rightPasswordOpensMainScreen() {
        StandInBackend backend = AppTestSupport.backend();
        backend.addUser("+375291234567", "olga@example.com", "secret12", "Olga", "Ivanova");
        // The user is added with a phone and an email, but signs in with the email, so the login
        // field accepts either.
        signIn("olga@example.com", "secret12");
        assertEquals(MainScreenActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheInlineError() {
        StandInBackend backend = AppTestSupport.backend();
        backend.addUser("+375297654321", "petr@example.com", "secret12", "Petr", "Sidorov");
        Activity activity = signIn("petr@example.com", "wrongpass12");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewLoginError).getVisibility());
        // No activity is started, so the login screen stays put.
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void loginEditedToInvalidTextBeforeLeavingTheFieldDisablesSignIn() {
        AppTestSupport.grantPermissions();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText login = activity.findViewById(R.id.editTextRegisterPhone);
        ((EditText) activity.findViewById(R.id.editTextRegisterPass)).setText("secret12");
        // Focus stays on the login field throughout, so Sign in must update while editing, not
        // only when the field is left.
        login.requestFocus();
        login.setText("olga@example.com");
        AppTestSupport.settle(300);
        View signIn = activity.findViewById(R.id.buttonLoginSignIn);
        assertTrue(signIn.isEnabled());
        // "olga@" is not a valid login, so Sign in turns off again.
        login.setText("olga@");
        AppTestSupport.settle(300);
        assertTrue(login.hasFocus());
        assertFalse(signIn.isEnabled());
    }
}
