/*
 * Robolectric tests of the My clinic screen opened from the Profile tab, checking what a save
 * leaves on the backend's patient record and on screen. Each test makes its own account through
 * MyDataTest, signs in, opens the screen and drives its views, with AppTestSupport.settle letting
 * pending work run between steps. saveRiverside fills the form with the second clinic in the
 * drop-down and a clinic account. chooseRiverside then passes the finished screen's result to the
 * main screen, and MainScreenTest reuses it for Home. The tests read the backend's user JSON to
 * see what the app synced.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;

import backend.StandInBackend;

import com.google.gson.JsonObject;
import com.pelnerel.garvavo.screens.myclinic.MyClinicActivity;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** My clinic from the Profile tab: a clinic chosen from the stand-in's list, synced and shown. */
@RunWith(AppTestRunner.class)
public class ClinicTest {

    @Test
    public void chosenClinicIsSyncedAndShownByMyClinic() {
        // The backend is read directly after the save, so the assertions check the patient record
        // itself and not only what the screen shows.
        StandInBackend backend = AppTestSupport.backend();
        // The account id returned here is the key for looking the user up on the backend
        // afterwards.
        int id = MyDataTest.account("+375291620001", "clinic@example.com");
        Activity main = MyDataTest.profileTab("clinic@example.com");
        Activity set = MyDataTest.open(main, R.id.sectionProfileMyClinic, MyClinicActivity.class);
        chooseRiverside(main, set);

        JsonObject patient = backend.user(id).getAsJsonObject("patient");
        // The second drop-down entry, the one saveRiverside picks, is expected to sync as
        // clinic_id 2.
        assertEquals(2, patient.get("clinic_id").getAsInt());
        // A successful save finishes the screen; the refused-account test below checks that it
        // stays open instead.
        assertTrue(set.isFinishing());
        // the chosen clinic went back to the Profile tab, whose My clinic now names it
        Activity show = MyDataTest.open(main, R.id.sectionProfileMyClinic, MyClinicActivity.class);
        assertEquals("Riverside Clinic", MyDataTest.text(show, R.id.textViewShowClinicClinic));
    }

    /** Chooses Riverside Clinic with its account on the opened My clinic, saves it and hands the result to main. */
    static void chooseRiverside(Activity main, Activity set) {
        saveRiverside(set, "maria", "river33");
        ShadowActivity shadow = Shadows.shadowOf(set);
        // receiveResult hands the finished screen's result code and intent to main as though main
        // had started it for a result. Without this step main never learns of the chosen clinic,
        // so My clinic and Home would still show the old state.
        Shadows.shadowOf(main).receiveResult(set.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Riverside Clinic chosen from the list and saved with that clinic account. */
    static void saveRiverside(Activity set, String login, String password) {
        AutoCompleteTextView clinics = set.findViewById(R.id.autoCompleteTextViewClinicYourClinic);
        // The drop-down is shown and given time to fill, because an entry can only be selected
        // once the list holds items.
        clinics.showDropDown();
        AppTestSupport.settle(300);
        // Position 1 is the second entry, and performCompletion puts it into the field as a tap on
        // it would.
        clinics.setListSelection(1);
        clinics.performCompletion();
        MyDataTest.type(set, R.id.editTextClinicLogin, login);
        MyDataTest.type(set, R.id.editTextClinicPassword, password);
        // This settle lets the Save button's enabled state catch up with the typed login and
        // password before the click.
        AppTestSupport.settle(300);
        set.findViewById(R.id.buttonSetClinicSave).performClick();
        // The longer settle covers the round trip of the save to the backend.
        AppTestSupport.settle(1500);
    }

    @Test
    public void uncheckingNoClinicGivesTheListAndAccountBack() {
        MyDataTest.account("+375291620004", "clinic4@example.com");
        Activity set = MyDataTest.open(MyDataTest.profileTab("clinic4@example.com"), R.id.sectionProfileMyClinic, MyClinicActivity.class);
        View noClinic = set.findViewById(R.id.checkBoxClinicNoClinic);
        // Two clicks check and then uncheck the box, so the assertions see the state the uncheck
        // restores: the clinic field enabled again and the login field visible.
        noClinic.performClick();
        noClinic.performClick();
        AppTestSupport.settle(300);
        assertTrue(set.findViewById(R.id.textInputLayoutClinicYourClinic).isEnabled());
        assertTrue(set.findViewById(R.id.editTextClinicLogin).isShown());
    }

    @Test
    public void anAccountTheClinicDoesNotHaveShowsTheClinicError() {
        StandInBackend backend = AppTestSupport.backend();
        int id = MyDataTest.account("+375291620003", "clinic3@example.com");
        Activity set = MyDataTest.open(MyDataTest.profileTab("clinic3@example.com"), R.id.sectionProfileMyClinic, MyClinicActivity.class);
        // olga's account is at Central Clinic, not at Riverside
        saveRiverside(set, "olga", "clinic1");

        // The clinic refuses this account, so the error text shows, clinic_id stays JSON null and
        // the screen stays open.
        assertEquals(View.VISIBLE, set.findViewById(R.id.textViewClinicError).getVisibility());
        assertEquals("Could not sign in to the clinic: check the login and password", MyDataTest.text(set, R.id.textViewClinicError));
        assertTrue(backend.user(id).getAsJsonObject("patient").get("clinic_id").isJsonNull());
        assertFalse(set.isFinishing());
    }

    @Test
    public void saveWaitsForAClinicAndItsAccountOrARecordNumber() {
        StandInBackend backend = AppTestSupport.backend();
        int id = MyDataTest.account("+375291620002", "clinic2@example.com");
        Activity set = MyDataTest.open(MyDataTest.profileTab("clinic2@example.com"), R.id.sectionProfileMyClinic, MyClinicActivity.class);
        // Save starts disabled while nothing is entered.
        assertFalse(set.findViewById(R.id.buttonSetClinicSave).isEnabled());
        MyDataTest.type(set, R.id.editTextClinicLogin, "login");
        AppTestSupport.settle(300);
        // A login alone, with no clinic chosen and no password, still leaves Save disabled.
        assertFalse(set.findViewById(R.id.buttonSetClinicSave).isEnabled());

        // a clinic not in the list is saved as the record number
        set.findViewById(R.id.checkBoxClinicNoClinic).performClick();
        // Once the box is checked, the record number field alone is enough to enable Save.
        MyDataTest.type(set, R.id.editTextClinicNumber, "A-12345");
        AppTestSupport.settle(300);
        set.findViewById(R.id.buttonSetClinicSave).performClick();
        AppTestSupport.settle(1500);
        // The record number is stored as the patient's default_clinic, not as a clinic_id.
        assertEquals("A-12345", backend.user(id).getAsJsonObject("patient").get("default_clinic").getAsString());
    }
}
