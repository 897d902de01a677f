/*
 * Robolectric tests of the main screen's Home, Consultations and Profile tabs, plus helpers that
 * other test classes use. storedSignIn makes an account and writes its tokens into the app's
 * preferences, so the main screen opens already signed in. signedIn adds a clinic sync, and post,
 * status and book call the backend's HTTP API directly with the access token to set up data. tab
 * builds the main screen and clicks a bottom navigation item, and texts flattens a view tree's
 * shown text for the assertions.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.garvavo.mainscreen.BottomNavigationTab;

import backend.StandInBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnerel.garvavo.screens.doctorspage.DoctorsPageContainerActivity;
import com.pelnerel.garvavo.screens.howappwork.BraveRioWorkActivity;
import com.pelnerel.garvavo.screens.mainscreen.MainScreenActivity;
import com.pelnerel.garvavo.screens.myclinic.MyClinicActivity;
import com.pelnerel.garvavo.screens.schedule.ScheduleContainerActivity;
import com.pelnerel.garvavo.screens.signupconsult.SignUpConsultContainerActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen's three tabs, with a stored sign-in, showing what the stand-in backend holds. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    /** A new patient of clinic 1 (password secret1) whose tokens the app has stored; gives the access token. */
    static String signedIn(String phone) {
        String access = storedSignIn(phone);
        // Syncing clinic 1 with a clinic account gives the patient a clinic, which the Home
        // doctors and ticket tests rely on.
        post(access, "v1/user/sync/clinic", "clinic_id=1&username=olga&password=clinic1");
        return access;
    }

    /** A new patient without a clinic whose tokens the app has stored; gives the access token. */
    static String storedSignIn(String phone) {
        StandInBackend backend = AppTestSupport.backend();
        AppTestSupport.grantPermissions();
        // The user gets no email, only a phone, and the backend issues its tokens directly,
        // bypassing the login screen.
        JsonObject tokens = backend.issueTokens(backend.addUser(phone, null, "secret1", "Olga", "Ivanova"));
        String access = tokens.get("access_token").getAsString();
        // commit writes synchronously, so the tokens are in place before any activity reads them;
        // firstLaunch false marks the launch as not the first.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("firstLaunch", false)
                .putString("ACCESS_TOKEN", access)
                .putString("REFRESH_TOKEN", tokens.get("refresh_token").getAsString())
                .commit();
        return access;
    }

    /** A form POST to the stand-in as the signed-in user; gives the reply's data. */
    static JsonObject post(String access, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.backend().baseUrl() + path).openConnection();
            // setDoOutput makes the connection send a request body, so the request goes as a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Bearer " + access);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the output stream ends the body before the reply is read.
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Every reply must carry status true, otherwise the assertion fails with the whole
            // reply as its message.
            assertTrue(reply.toString(), reply.get("status").getAsBoolean());
            // A JSON null data gives null, so callers that read an id need a reply that has data.
            return reply.get("data").isJsonNull() ? null : reply.getAsJsonObject("data");
        } catch (IOException e) {
            // I/O errors are wrapped unchecked, so test helpers can call this without declaring
            // exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** The HTTP status the stand-in gives a GET of path with this token. */
    static int status(String access, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.backend().baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + access);
            // getResponseCode sends the GET and gives the status without reading the body.
            return c.getResponseCode();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static int book(String access, int doctorId, String date) {
        // The specialization is the doctor id minus 10, so doctor 11 gives 1 and doctor 12 gives
        // 2. The date is passed into the form unchanged.
        return post(access, "v1/ticket/create", "doctor_id=" + doctorId + "&specialization_id=" + (doctorId - 10)
                + "&target_id=1&connection_type=video&duration=30&date=" + date).get("id").getAsInt();
    }

    /** Opens the main screen (Home first) and switches to the tab of the given menu item. */
    static Activity tab(int itemId) {
        // The intent opens Home first, and the tab switch follows once loading has settled.
        Activity main = Robolectric.buildActivity(MainScreenActivity.class, MainScreenActivity.createIntent(
                RuntimeEnvironment.getApplication(), BottomNavigationTab.PrimaryTab.INSTANCE)).setup().get();
        AppTestSupport.settle(1500);
        main.findViewById(itemId).performClick();
        AppTestSupport.settle(1500);
        return main;
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown TextViews count, each followed by a newline, so assertions can match
        // consecutive lines such as a name then a specialty.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Children are visited in order, depth first, so the text follows the order of the view
        // tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void homeListsTheDoctorsWithTheirTimeSlots() {
        signedIn("+375292220001");
        Activity main = tab(R.id.mainScreenHome);
        RecyclerView doctors = main.findViewById(R.id.recyclerViewHomeDoctors);
        // The adapter counts every doctor, including cards not yet laid out.
        assertEquals(2, doctors.getAdapter().getItemCount());
        String first = texts(doctors.getChildAt(0));
        assertTrue(first, first.contains("Smirnova Anna Petrovna\nTherapist\n"));
        assertTrue(first, first.contains("09:00\n10:00\n11:30\n"));
        // Scrolling lays out the second card, since only laid-out children contribute to texts.
        doctors.scrollToPosition(1);
        AppTestSupport.settle(300);
        assertTrue(texts(doctors), texts(doctors).contains("Volkov Igor Olegovich\nCardiologist\n"));
    }

    @Test
    public void homeCardsOpenBookingScheduleDoctorPageAndHowItWorks() {
        signedIn("+375292220004");
        Activity main = tab(R.id.mainScreenHome);
        View card = ((RecyclerView) main.findViewById(R.id.recyclerViewHomeDoctors)).getChildAt(0);
        ((ViewGroup) card.findViewById(R.id.recyclerViewHomeDoctorCardTime)).getChildAt(0).performClick();
        // started() takes the started intents in order, so each click is checked against the
        // activity it started.
        assertEquals(SignUpConsultContainerActivity.class.getName(), started());
        card.findViewById(R.id.buttonHomeDoctorCardAllTime).performClick();
        assertEquals(ScheduleContainerActivity.class.getName(), started());
        card.performClick();
        assertEquals(DoctorsPageContainerActivity.class.getName(), started());
        main.findViewById(R.id.textViewHomeBraveRioWork).performClick();
        assertEquals(BraveRioWorkActivity.class.getName(), started());
    }

    @Test
    public void homeWithoutClinicOffersMyClinic() {
        storedSignIn("+375292220005");
        Activity main = tab(R.id.mainScreenHome);
        // Without a clinic, the doctors list is GONE.
        assertEquals(View.GONE, main.findViewById(R.id.recyclerViewHomeDoctors).getVisibility());
        // the clinic chosen there reaches Home, which then lists the doctors
        ClinicTest.chooseRiverside(main, MyDataTest.open(main, R.id.buttonHomeAddClinic, MyClinicActivity.class));
        // The settle after the result is delivered lets Home reload with the new clinic.
        AppTestSupport.settle(1500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.recyclerViewHomeDoctors).getVisibility());
    }

    static String started() {
        AppTestSupport.settle(300);
        // If nothing was started, nextStarted gives null, and the test fails here with a
        // NullPointerException.
        return AppTestSupport.nextStarted().getComponent().getClassName();
    }

    @Test
    public void consultationsListUpcomingAndCanceledTickets() {
        String access = signedIn("+375292220002");
        // The doctor-11 ticket stays upcoming.
        book(access, 11, "2099-02-02 09:00:00");
        // The doctor-12 ticket is canceled with reason_id 2, and the canceled page is expected to
        // show that reason's text.
        post(access, "v1/ticket/" + book(access, 12, "2099-02-02 10:00:00") + "/cancel", "reason_id=2");
        Activity main = tab(R.id.mainScreenConsultations);
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewPagerConsultations)).getChildAt(0);
        String upcoming = texts(pages.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(upcoming, upcoming.contains("Smirnova Anna Petrovna\nTherapist\n2 February 2099\n09:00\n"));
        // The canceled ticket must not also appear among the upcoming ones.
        assertTrue(upcoming, !upcoming.contains("Volkov"));
        String past = texts(pages.findViewHolderForAdapterPosition(1).itemView);
        // Nothing is completed, so the past page shows its empty text.
        assertTrue(past, past.contains("No past consultations"));
        String canceled = texts(pages.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(canceled, canceled.contains("Volkov Igor Olegovich\nCardiologist\n2 February 2099\n10:00\nReason: Time does not suit me\n"));
    }

    @Test
    public void profileShowsTheUsersName() {
        signedIn("+375292220003");
        Activity main = tab(R.id.mainScreenProfile);
        assertEquals("Ivanova Olga ", ((TextView) main.findViewById(R.id.textViewProfileName)).getText().toString());
        // The stored phone digits are shown with spaces and a dash.
        assertEquals("+375 29 222-00-03", ((TextView) main.findViewById(R.id.textViewProfilePhoneNumber)).getText().toString());
    }
}
