/*
 * Robolectric tests of the My data screen opened from the Profile tab, plus helpers that
 * ClinicTest and FeedbackTest reuse to reach any Profile section. profileTab signs in through
 * LoginTest, builds the main screen from the intent the login started and waits until the tab
 * shows the user. open clicks a section and builds the activity that click started. Each test
 * makes its own account, edits fields with type and checks field errors, shown text and the
 * backend's user JSON, password and confirmation codes.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.model.User;

import backend.StandInBackend;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.pelnerel.garvavo.screens.mainscreen.MainScreenActivity;
import com.pelnerel.garvavo.screens.mydata.MyDataMainActivity;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** My data from the Profile tab: the data shown and edited, the e-mail and the password changed. */
@RunWith(AppTestRunner.class)
public class MyDataTest {

    /** Signs in through the login screen and opens the Profile tab of the main screen. */
    static Activity profileTab(String email) {
        // Every account made by account has the password signIn is given here, so any of those
        // emails can sign in.
        LoginTest.signIn(email, "secret12");
        // The main screen is built from the intent the login started, so it gets whatever the
        // login passed along.
        Activity main = Robolectric.buildActivity(MainScreenActivity.class, AppTestSupport.nextStarted()).setup().get();
        AppTestSupport.settle(500);
        main.findViewById(R.id.mainScreenProfile).performClick();
        // the sections act once the tab shows the signed-in user
        for (int waited = 0; !showsUser(main) && waited < 5000; waited += 100) {
            AppTestSupport.settle(100);
        }
        // If the user never appears, the test fails here with this message.
        assertTrue("the Profile tab shows no user", showsUser(main));
        return main;
    }

    private static boolean showsUser(Activity main) {
        TextView phone = main.findViewById(R.id.textViewProfilePhoneNumber);
        // The view is null while the tab is not inflated, and empty text means the user has not
        // loaded yet.
        return phone != null && phone.getText().length() > 0;
    }

    /** Clicks a section of the Profile tab and opens the screen it starts. */
    static <T extends Activity> T open(Activity main, int sectionId, Class<T> screen) {
        main.findViewById(sectionId).performClick();
        AppTestSupport.settle(300);
        Intent started = AppTestSupport.nextStarted();
        // The click must have started exactly this screen, and the screen is built from that same
        // intent so extras from main reach it.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        // The settle lets the new screen load its data before the caller uses it.
        AppTestSupport.settle(1500);
        return activity;
    }

    /**
     * setText fires the field's text listeners as typing would; callers settle afterwards so
     * validation can run.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static CharSequence error(Activity activity, int layoutId) {
        // The result is null when the field shows no error.
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    /** Makes an account on the stand-in (password secret12); gives its id. */
    static int account(String phone, String email) {
        // All accounts share the same name and password; the backend's user id is returned.
        return AppTestSupport.backend().addUser(phone, email, "secret12", "Anna", "Petrova");
    }

    private static MyDataMainActivity myData(String email) {
        return open(profileTab(email), R.id.sectionProfileMyData, MyDataMainActivity.class);
    }

    @Test
    public void editedDataReachTheStandInAndShowOnMyData() {
        int id = account("+375291610001", "mydata@example.com");
        Activity my = myData("mydata@example.com");
        // The email shown comes from the account made above.
        assertEquals("mydata@example.com", text(my, R.id.textViewMyDataMainStepEmail));
        my.findViewById(R.id.buttonMyDataMainStepEditName).performClick();
        AppTestSupport.settle(500);
        type(my, R.id.editTextMyDataSurname, "Sidorova");
        type(my, R.id.editTextMyDataName, "Maria");
        // The digits are typed day, month, year with no separators; the assertions expect the same
        // date saved year-first and shown dot-separated.
        type(my, R.id.editTextMyDataBirthday, "05031990");
        // The woman radio button is saved as gender female.
        my.findViewById(R.id.radioButtonMyDataSexWoman).performClick();
        AppTestSupport.settle(500);
        my.findViewById(R.id.buttonEditMyDataSave).performClick();
        AppTestSupport.settle(1500);

        JsonObject patient = AppTestSupport.backend().user(id).getAsJsonObject("patient");
        assertEquals("Maria", patient.get("first_name").getAsString());
        assertEquals("Sidorova", patient.get("surname").getAsString());
        assertTrue(patient.get("birthday").getAsString().startsWith("1990-03-05"));
        assertEquals("female", patient.get("gender").getAsString());
        assertTrue(text(my, R.id.textViewMyDataMainStepName).startsWith("Sidorova Maria"));
        assertEquals("05.03.1990", text(my, R.id.textViewMyDataMainStepBirthday));
        // Back leaves My data with the edited user for the Profile tab
        my.onBackPressed();
        assertTrue(my.isFinishing());
        assertEquals("Maria", ((User) Shadows.shadowOf(my).getResultIntent().getSerializableExtra("EXTRA_USER")).patient.firstName);
    }

    @Test
    public void badNamesAndAnUnderageBirthDateShowTheirErrors() {
        account("+375291610002", "mydata2@example.com");
        Activity my = myData("mydata2@example.com");
        my.findViewById(R.id.buttonMyDataMainStepEditName).performClick();
        AppTestSupport.settle(500);
        // A digit in the surname gives the invalid-name error, an empty name gives the required
        // error, and a birth date on the first day of the current year gives the wrong-data error.
        type(my, R.id.editTextMyDataSurname, "Sidorova7");
        type(my, R.id.editTextMyDataName, "");
        type(my, R.id.editTextMyDataBirthday, "0101" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        AppTestSupport.settle(500);
        assertEquals(my.getString(R.string.my_data_invalid_name), error(my, R.id.textInputLayoutMyDataSurname));
        assertEquals(my.getString(R.string.general_required_field), error(my, R.id.textInputLayoutMyDataName));
        assertEquals(my.getString(R.string.my_data_wrong_data), error(my, R.id.textInputLayoutMyDataBirthday));
        // While any field shows an error, Save stays disabled.
        assertFalse(my.findViewById(R.id.buttonEditMyDataSave).isEnabled());
    }

    @Test
    public void emailChangeNeedsTheCodeTheStandInMade() {
        StandInBackend backend = AppTestSupport.backend();
        int id = account("+375291610003", "old@example.com");
        Activity my = myData("old@example.com");
        my.findViewById(R.id.buttonMyDataMainStepEditEmail).performClick();
        AppTestSupport.settle(500);
        type(my, R.id.editTextMyDataEmail, "new@example.com");
        AppTestSupport.settle(300);
        my.findViewById(R.id.buttonEditEmailSave).performClick();
        AppTestSupport.settle(1500);
        // lastCode gives the code the backend made for the new address, which must be six
        // characters long.
        String code = backend.lastCode("new@example.com");
        assertEquals(6, code.length());

        // Picks a six-digit code certain to differ from the real one, using all ones when the real
        // code is all zeros.
        type(my, R.id.editTextCheckSMSHidden, code.equals("000000") ? "111111" : "000000");
        my.findViewById(R.id.buttonCheckCodeConfirm).performClick();
        AppTestSupport.settle(1500);
        assertEquals(View.VISIBLE, my.findViewById(R.id.textViewCheckCodeError).getVisibility());
        // A wrong code leaves the backend's email unchanged.
        assertEquals("old@example.com", backend.user(id).get("email").getAsString());

        type(my, R.id.editTextCheckSMSHidden, code);
        my.findViewById(R.id.buttonCheckCodeConfirm).performClick();
        AppTestSupport.settle(1500);
        // The right code changes the email both on the backend and on My data.
        assertEquals("new@example.com", backend.user(id).get("email").getAsString());
        assertEquals("new@example.com", text(my, R.id.textViewMyDataMainStepEmail));
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordThenReachesTheStandIn() {
        StandInBackend backend = AppTestSupport.backend();
        int id = account("+375291610004", "pass@example.com");
        Activity my = myData("pass@example.com");
        my.findViewById(R.id.buttonMyDataMainStepEditPass).performClick();
        AppTestSupport.settle(500);
        type(my, R.id.editTextEditPassEnterOldPass, "wrongold1");
        type(my, R.id.editTextNewPassEnterNewPass, "newpass12");
        type(my, R.id.editTextNewPassRepeat, "newpass12");
        AppTestSupport.settle(500);
        my.findViewById(R.id.buttonEditPassCreate).performClick();
        AppTestSupport.settle(1500);
        // A wrong old password shows its error, and the backend keeps the old password.
        assertEquals(my.getString(R.string.change_pass_invalid_old_pass), error(my, R.id.textInputLayoutEditPassEnterOldPass));
        assertEquals("secret12", backend.password(id));

        // Only the old password is retyped; the new password and its repeat are kept from before.
        type(my, R.id.editTextEditPassEnterOldPass, "secret12");
        AppTestSupport.settle(500);
        my.findViewById(R.id.buttonEditPassCreate).performClick();
        AppTestSupport.settle(1500);
        assertEquals("newpass12", backend.password(id));
        // The edit-password button showing again means the screen is back on its main step.
        assertEquals(View.VISIBLE, my.findViewById(R.id.buttonMyDataMainStepEditPass).getVisibility());
    }

    @Test
    public void aDifferentRepeatOfTheNewPasswordIsRefused() {
        account("+375291610005", "pass2@example.com");
        Activity my = myData("pass2@example.com");
        my.findViewById(R.id.buttonMyDataMainStepEditPass).performClick();
        AppTestSupport.settle(500);
        type(my, R.id.editTextEditPassEnterOldPass, "secret12");
        type(my, R.id.editTextNewPassEnterNewPass, "newpass12");
        type(my, R.id.editTextNewPassRepeat, "newpass13");
        AppTestSupport.settle(500);
        // A repeat that differs from the new password shows its error and keeps the create button
        // disabled.
        assertEquals(my.getString(R.string.register_wrong_repeat_password), error(my, R.id.textInputLayoutNewPassRepeatPass));
        assertFalse(my.findViewById(R.id.buttonEditPassCreate).isEnabled());
    }
}
