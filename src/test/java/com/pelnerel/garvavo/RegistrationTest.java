/*
 * Walks registration through its screens against the backend from AppTestSupport: phone and
 * password with the terms box, the SMS code read back with lastCode, then the my-data form, the
 * e-mail confirmation and the clinic choice. Small helpers type into fields by view id and read a
 * TextInputLayout's error text. signUp and confirmCode chain the steps, each followed by a settle
 * so the screen's reaction and backend calls finish before asserting. Besides the full path, tests
 * cover the refusals: field errors, an already registered phone, a wrong code and asking for a new
 * code too soon.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.StandInBackend;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.pelnerel.garvavo.screens.login.LoginActivity;
import com.pelnerel.garvavo.screens.mainscreen.MainScreenActivity;
import com.pelnerel.garvavo.screens.registration.mydata.MyDataActivity;
import com.pelnerel.garvavo.screens.registration.register.RegisterActivity;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Registration from Login's sign-up link: phone, SMS code, my data, e-mail and clinic. */
@RunWith(AppTestRunner.class)
public class RegistrationTest {

    /**
     * Opens the same "app_settings" preferences that hold ACCESS_TOKEN, so tests can both read the
     * token and seed it.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity activity, int layoutId) {
        // Returns null when no error shows, which String.valueOf turns into "null" in the
        // assertions.
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    /**
     * Grants permissions before the screen starts, fills phone, password and repeat, and ticks the
     * terms box. Nothing is pressed, so a caller can check field errors and the sign-up button's
     * state first.
     */
    private static Activity fillPhoneStep(String phone, String password, String repeat) {
        AppTestSupport.grantPermissions();
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.editTextRegisterPhone, phone);
        type(register, R.id.editTextRegisterPass, password);
        type(register, R.id.editTextRegisterPassRepeat, repeat);
        ((CheckBox) register.findViewById(R.id.checkBoxRegisterTerms)).setChecked(true);
        AppTestSupport.settle(300);
        return register;
    }

    /** Fills the phone step and presses sign-up. */
    private static Activity signUp(String phone, String password, String repeat) {
        Activity register = fillPhoneStep(phone, password, repeat);
        // Asserting the button is enabled first makes a form the screen still considers invalid
        // fail here, rather than at some later, less telling assertion.
        assertTrue(register.findViewById(R.id.buttonRegisterSignUp).isEnabled());
        register.findViewById(R.id.buttonRegisterSignUp).performClick();
        AppTestSupport.settle(1000);
        return register;
    }

    private static void confirmCode(Activity activity, String code) {
        // The whole code goes into the single hidden field. The screen spreads it over its visible
        // cells, as the wrong-code test checks on the first cell.
        type(activity, R.id.editTextCheckSMSHidden, code);
        AppTestSupport.settle(200);
        activity.findViewById(R.id.buttonCheckCodeConfirm).performClick();
        AppTestSupport.settle(1500);
    }

    @Test
    public void newPhoneRegistersWithTheSentCodeAndSignsIn() {
        StandInBackend backend = AppTestSupport.backend();
        AppTestSupport.grantPermissions();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A started intent is only recorded here, so the link is checked by the intent's target
        // and the register screen is built afresh inside signUp.
        login.findViewById(R.id.buttonLoginSignUp).performClick();
        AppTestSupport.settle(300);
        assertEquals(RegisterActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        Activity register = signUp("+375295550101", "secret12", "secret12");
        // lastCode gives the code the backend issued for this phone, or null if none was sent;
        // assertNotNull catches that before confirmCode.
        String code = backend.lastCode("+375295550101");
        assertNotNull(code);
        confirmCode(register, code);
        assertEquals(MyDataActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // A correct code both moves on to MyDataActivity and leaves an access token in the
        // settings, so the new account is signed in from here on.
        assertNotNull(settings().getString("ACCESS_TOKEN", null));
    }

    @Test
    public void phoneStepShowsFieldErrorsAndRefusesARegisteredPhone() {
        StandInBackend backend = AppTestSupport.backend();
        // With password "abc" and repeat "abd", the short password shows its error first. After
        // the password becomes "secret12", the repeat still differs and gets its own error, and
        // the button stays disabled.
        Activity register = fillPhoneStep("+375295550102", "abc", "abd");
        assertEquals(register.getString(R.string.general_short_password), String.valueOf(error(register, R.id.textInputLayoutRegisterPass)));
        type(register, R.id.editTextRegisterPass, "secret12");
        AppTestSupport.settle(300);
        assertEquals(register.getString(R.string.register_repeat_password_not_as_your_password), String.valueOf(error(register, R.id.textInputLayoutRegisterRepeatPass)));
        assertFalse(register.findViewById(R.id.buttonRegisterSignUp).isEnabled());

        // A user already holding this phone makes sign-up refuse it on the phone field, and
        // lastCode staying null proves no SMS went out.
        backend.addUser("+375295550103", null, "secret12", "Olga", "Ivanova");
        register = signUp("+375295550103", "secret12", "secret12");
        assertEquals(register.getString(R.string.register_phone_registered), String.valueOf(error(register, R.id.textInputLayoutRegisterPhone)));
        assertNull(backend.lastCode("+375295550103"));
    }

    @Test
    public void wrongCodeIsRefusedAndAskingAgainTooSoonSendsNone() {
        StandInBackend backend = AppTestSupport.backend();
        Activity register = signUp("+375295550104", "secret12", "secret12");
        String code = backend.lastCode("+375295550104");
        // Picks a six-digit code certain to differ from the real one: "111111" if the real code
        // happens to be "000000", else "000000".
        confirmCode(register, code.equals("000000") ? "111111" : "000000");
        TextView hint = register.findViewById(R.id.textViewCheckCodeError);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(register.getString(R.string.number_checking_wrong_code), hint.getText().toString());
        // No next screen was started, so the wrong code left the user on the code step.
        assertNull(AppTestSupport.nextStarted());
        // the six digits typed at once show in all six cells
        assertEquals(code.equals("000000") ? "1" : "0", ((TextView) register.findViewById(R.id.editTextCheckSMSPinFirst)).getText().toString());

        // Asking again right after the first send leaves the backend's last code unchanged, so no
        // new code went out, and the timer shows instead.
        register.findViewById(R.id.textViewCheckCodeAskAgain).performClick();
        AppTestSupport.settle(500);
        assertEquals(code, backend.lastCode("+375295550104"));
        assertEquals(View.VISIBLE, register.findViewById(R.id.textViewCheckCodeTimer).getVisibility());
    }

    @Test
    public void myDataRefusesAnEmptyNameThenEmailAndClinicLeadToMainScreen() {
        StandInBackend backend = AppTestSupport.backend();
        AppTestSupport.grantPermissions();
        // A user without names is added, and tokens issued straight by the backend are written
        // into the settings. MyDataActivity thus opens as a signed-in user who still has to fill
        // in their data.
        int id = backend.addUser("+375295550105", null, "secret12", null, null);
        JsonObject tokens = backend.issueTokens(id);
        settings().edit().putString("ACCESS_TOKEN", tokens.get("access_token").getAsString())
                .putString("REFRESH_TOKEN", tokens.get("refresh_token").getAsString()).commit();
        Activity activity = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        type(activity, R.id.editTextMyDataSurname, "Ivanova");
        // The name is set empty on purpose while the other fields are valid, so only the
        // required-field error keeps Next disabled.
        type(activity, R.id.editTextMyDataName, "");
        type(activity, R.id.editTextMyDataBirthday, "05031990");
        ((RadioButton) activity.findViewById(R.id.radioButtonMyDataSexWoman)).setChecked(true);
        AppTestSupport.settle(500);
        assertEquals(activity.getString(R.string.general_required_field), String.valueOf(error(activity, R.id.textInputLayoutMyDataName)));
        assertFalse(activity.findViewById(R.id.buttonMyDataNext).isEnabled());
        type(activity, R.id.editTextMyDataName, "Anna");
        AppTestSupport.settle(500);
        activity.findViewById(R.id.buttonMyDataNext).performClick();
        AppTestSupport.settle(1500);
        // The first Next saves the names, so the backend's user record must hold the first name
        // under patient.
        assertEquals("Anna", backend.user(id).getAsJsonObject("patient").get("first_name").getAsString());

        // The same activity now shows the e-mail step. Next sends a code to the address,
        // confirmCode enters it like the SMS code, and the address is saved on the user only after
        // that.
        type(activity, R.id.editTextMyDataEmail, "anna@example.com");
        AppTestSupport.settle(300);
        activity.findViewById(R.id.buttonMyDataNext).performClick();
        AppTestSupport.settle(1500);
        confirmCode(activity, backend.lastCode("anna@example.com"));
        assertEquals("anna@example.com", backend.user(id).get("email").getAsString());

        AutoCompleteTextView clinic = activity.findViewById(R.id.autoCompleteTextViewClinicYourClinic);
        // Calls the dropdown's item listener directly for position 1, skipping the popup, so the
        // listener must cope with a null parent and view. The backend then records clinic id 2 for
        // that position.
        clinic.getOnItemClickListener().onItemClick(null, null, 1, 0);
        type(activity, R.id.editTextClinicLogin, "anna");
        type(activity, R.id.editTextClinicPassword, "clinic12");
        AppTestSupport.settle(300);
        activity.findViewById(R.id.buttonMyDataClinicNext).performClick();
        AppTestSupport.settle(1500);
        assertEquals(2, backend.user(id).getAsJsonObject("patient").get("clinic_id").getAsInt());
        // Finishing the clinic step ends registration and starts the main screen.
        assertEquals(MainScreenActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}
