/*
 * Exercises the consultation details screen. Each test books a consultation directly with the
 * backend, opens it from its card on the main screen's Consultations tab, drives the details UI,
 * and checks both what the screen shows and the ticket as the backend stores it. booked, ticket
 * and details are the shared helpers; details picks a pager page by position and waits for the
 * loaded doctor's name before returning. Tests set a ticket's status through the backend to put
 * its card on the past or canceled page. The class runs on a 2000dp-tall screen, so lower views
 * can report isShown.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.service.ChatMode;

import com.google.gson.JsonObject;
import com.pelnerel.garvavo.screens.consultdetails.MiroTecContainerActivity;
import com.pelnerel.garvavo.screens.doctorspage.DoctorsPageContainerActivity;
import com.pelnerel.garvavo.screens.mainscreen.MainScreenActivity;
import com.pelnerel.garvavo.services.download.DownloadService;

import java.io.IOException;
import java.io.InputStream;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A booked consultation opened from the Consultations tab: its details, changes, transfer, cancel, conclusion. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConsultDetailsTest {

    /** A new patient's video consultation with Volkov on that day of March 2099 at 09:00; gives its id. */
    static int booked(String phone, int day) {
        // Each test passes a different phone and so gets a new patient whose list holds only this
        // booking. details relies on that when it takes the first card.
        String access = MainScreenTest.signedIn(phone);
        // The day of month is 10 + day, so day 1 gives the 11th and day 7 the 17th. The "+" before
        // the time encodes a space.
        return MainScreenTest.post(access, "v1/ticket/create", "doctor_id=12&specialization_id=2&target_id=1&connection_type=video"
                + "&duration=30&date=2099-03-" + (10 + day) + "+09:00:00&patient_message=Chest+pain").get("id").getAsInt();
    }

    static JsonObject ticket(int id) {
        // Looks through every ticket the backend holds. When none matches, the AssertionError
        // names the missing id.
        for (JsonObject t : AppTestSupport.backend().tickets()) {
            if (t.get("id").getAsInt() == id) {
                return t;
            }
        }
        throw new AssertionError("no ticket " + id);
    }

    /** The details of the ticket card on the Consultations tab's page (0 upcoming, 1 past, 2 canceled). */
    static Activity details(int page) {
        Activity main = MainScreenTest.tab(R.id.mainScreenConsultations);
        // The pager's first child is a RecyclerView with one page per adapter position, so pages
        // are reached with findViewHolderForAdapterPosition.
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewPagerConsultations)).getChildAt(0);
        RecyclerView tickets = pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.recyclerViewConsult);
        // findViewById returns the first card's name text. The loop climbs from it to the list's
        // direct child, the card whose click opens the details.
        View card = tickets.findViewById(R.id.textViewConsultName);
        while (card.getParent() != tickets) {
            card = (View) card.getParent();
        }
        card.performClick();
        AppTestSupport.settle(300);
        // Builds the next started activity and fails if it is not the details screen.
        Activity details = BookingTest.next(MiroTecContainerActivity.class);
        // Polls at most 50 times, 100 ms apart (about 5 s), until the scroll view is shown.
        for (int wait = 0; wait < 50 && !details.findViewById(R.id.scrollViewMiroTec).isShown(); wait++) {
            AppTestSupport.settle(100);
        }
        // the screen shows before the presenter holds the loaded ticket (the doctor's name)
        View root = details.getWindow().getDecorView();
        ChatTest.settleUntil(() -> ChatTest.texts(root).contains("Volkov") || ChatTest.texts(root).contains("Smirnova"));
        AppTestSupport.settle(500);
        return details;
    }

    @Test
    public void detailsShowTheBookedTicket() {
        booked("+375294440001", 1);
        String texts = MainScreenTest.texts(details(0).findViewById(R.id.scrollViewMiroTec));
        // texts joins the visible texts with newlines in screen order, so each expected string is
        // a run of consecutive lines. Day 1 gives the 11th.
        assertTrue(texts, texts.contains("Volkov Igor Olegovich\nCardiologist\n11 March 2099\n09:00\n"));
        assertTrue(texts, texts.contains("First consultation\nChange\nVideo call\nChange\n"));
        assertTrue(texts, texts.contains("Comment\nDescribe your complaint for the doctor\nChest pain\nEdit\n"));
    }

    @Test
    public void changedCommentIsSaved() {
        int id = booked("+375294440002", 2);
        Activity details = details(0);
        details.findViewById(R.id.buttonConsultEditComment).performClick();
        ((EditText) details.findViewById(R.id.editTextConsultComment)).setText("Chest pain at night ");
        details.findViewById(R.id.buttonMiroTecSaveComment).performClick();
        AppTestSupport.settle(1500);
        assertEquals("Chest pain at night", ticket(id).get("patient_message").getAsString());
        assertEquals("Chest pain at night", BookingTest.text(details, R.id.textViewConsultComment));
        // After saving, the save button is hidden again.
        assertFalse(details.findViewById(R.id.buttonMiroTecSaveComment).isShown());
    }

    /** That button of the details opens Volkov's page; there his slot in three days at that time is signed up for. */
    static Activity signUpForTheSlotIn3Days(Activity details, int button, String time) {
        details.findViewById(button).performClick();
        AppTestSupport.settle(300);
        Activity page = BookingTest.next(DoctorsPageContainerActivity.class);
        // Opens the full schedule. The third date, index 2, must be three days ahead, as the date
        // check after the time is picked confirms.
        page.findViewById(R.id.buttonHomeDoctorCardAllTime).performClick();
        AppTestSupport.settle(1000);
        ((RecyclerView) page.findViewById(R.id.recyclerViewScheduleDate)).getChildAt(2).performClick();
        AppTestSupport.settle(1000);
        // The time slot is found by its label, for example "11:30".
        BookingTest.click(page.findViewById(R.id.recyclerViewScheduleTime), time);
        assertEquals(BookingTest.day(3, "d MMMM yyyy"), BookingTest.text(page, R.id.textViewMiroTecDate));
        page.findViewById(R.id.buttonMiroTecSignUp).performClick();
        AppTestSupport.settle(1500);
        assertEquals("You are booked", BookingTest.text(page, R.id.textViewSignUpConsultSuccessTitle));
        return page;
    }

    @Test
    public void transferMovesTheTicketToTheNewSlot() {
        int id = booked("+375294440003", 3);
        signUpForTheSlotIn3Days(details(0), R.id.buttonMiroTecReSignUp, "11:30");
        // A transfer keeps the same ticket id; only its date changes, and its status stays "new".
        assertEquals(BookingTest.day(3, "yyyy-MM-dd") + " 11:30:00", ticket(id).get("date").getAsString());
        assertEquals("new", ticket(id).get("status").getAsString());
    }

    @Test
    public void signUpAgainForACanceledOneBooksANewTicket() {
        int id = booked("+375294440006", 6);
        // A canceled status moves the card to page 2, where the details offer Sign up again.
        AppTestSupport.backend().setTicketStatus(id, "cancel");
        signUpForTheSlotIn3Days(details(2), R.id.buttonMiroTecSignUpAgain, "09:00");
        JsonObject patient = ticket(id).getAsJsonObject("patient");
        // The new booking is the one with a different id but the same patient object. orElseThrow
        // fails the test if there is none.
        JsonObject again = AppTestSupport.backend().tickets().stream()
                .filter(t -> t.get("id").getAsInt() != id && t.getAsJsonObject("patient").equals(patient)).findFirst().orElseThrow();
        assertEquals(BookingTest.day(3, "yyyy-MM-dd") + " 09:00:00", again.get("date").getAsString());
        assertEquals("new", again.get("status").getAsString());
        assertEquals("cancel", ticket(id).get("status").getAsString());
    }

    @Test
    public void cancelWithAReasonMovesTheTicketToCanceled() {
        int id = booked("+375294440004", 4);
        Activity details = details(0);
        details.findViewById(R.id.buttonMiroTecCancelConsult).performClick();
        AppTestSupport.settle(1000);
        // The reason is picked by its visible text. The backend stores it as an object with a name
        // field, as checked below.
        BookingTest.click(details, "Time does not suit me");
        details.findViewById(R.id.buttonCancelConsultCancel).performClick();
        AppTestSupport.settle(1500);
        assertEquals("cancel", ticket(id).get("status").getAsString());
        assertEquals("Time does not suit me", ticket(id).getAsJsonObject("reason").get("name").getAsString());

        Dialog done = ShadowDialog.getLatestDialog();
        // The secondary button of the confirmation dialog returns to the main screen, whose
        // canceled page must show the card with its reason. Day 4 gives the 14th.
        done.findViewById(R.id.buttonDialogSecondaryUp).performClick();
        AppTestSupport.settle(300);
        Activity main = BookingTest.next(MainScreenActivity.class);
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewPagerConsultations)).getChildAt(0);
        String canceled = MainScreenTest.texts(pages.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(canceled, canceled.contains("Volkov Igor Olegovich\nCardiologist\n14 March 2099\n09:00\nReason: Time does not suit me\n"));
    }

    @Test
    public void cancelRefusedByTheBackendSaysItWasNotCanceled() {
        int id = booked("+375294440007", 7);
        Activity details = details(0);
        details.findViewById(R.id.buttonMiroTecCancelConsult).performClick();
        AppTestSupport.settle(1000);
        BookingTest.click(details, "Time does not suit me");
        // The status changes after a reason is picked but before confirming, so the backend
        // refuses the cancel and the status stays "completed".
        AppTestSupport.backend().setTicketStatus(id, "completed");
        AppTestSupport.settle(500);
        details.findViewById(R.id.buttonCancelConsultCancel).performClick();
        AppTestSupport.settle(1500);
        assertEquals("completed", ticket(id).get("status").getAsString());
        Dialog refused = ShadowDialog.getLatestDialog();
        // The dialog's texts, in screen order, are title, message and its two buttons.
        assertEquals("Consultation not canceled\nThe consultation could not be canceled\nTry again\nLater\n",
                MainScreenTest.texts(refused.findViewById(R.id.textViewDialogTitle).getRootView()));
    }

    @Test
    public void cancelWithNoReasonChosenIsRefused() {
        int id = booked("+375294440005", 5);
        Activity main = MainScreenTest.tab(R.id.mainScreenConsultations);
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewPagerConsultations)).getChildAt(0);
        // Cancel is reached this time through the card's popup menu rather than the details
        // screen.
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonConsultMenu).performClick();
        AppTestSupport.settle(300);
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Clicks only the menu item whose whole text is that label.
            if (MainScreenTest.texts(menu.getChildAt(i)).equals("Cancel consultation\n")) {
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        AppTestSupport.settle(300);
        Activity details = BookingTest.next(MiroTecContainerActivity.class);
        // The reason list is shown with Cancel disabled until a reason is picked, and the ticket
        // stays "new".
        assertTrue(details.findViewById(R.id.radioGroupCancelConsultReason).isShown());
        assertFalse(details.findViewById(R.id.buttonCancelConsultCancel).isEnabled());
        assertEquals("new", ticket(id).get("status").getAsString());
    }

    @Test
    public void conclusionIsDownloadedToAFileWithItsBytesThenOpened() throws IOException {
        int id = booked("+375294440006", 6);
        byte[] conclusion = "%PDF-1.4 conclusion: healthy".getBytes();
        // Completed moves the card to the past page (1), where the conclusion is offered.
        AppTestSupport.backend().setTicketStatus(id, "completed");
        AppTestSupport.backend().putConclusion(id, conclusion);
        Activity details = details(1);
        // The file name joins the id, the date as dd.MM.yyyy and the time with "-" in place of
        // ":". Day 6 gives the 16th.
        String name = "conclusion_" + id + "_16.03.2099_09-00.pdf";
        assertEquals(name, BookingTest.text(details, R.id.chipMiroTecConclusion));
        details.findViewById(R.id.buttonMiroTecDownloadConclusionInFiles).performClick();
        AppTestSupport.settle(1000);
        // The first tap only starts DownloadService, which is run by hand like the other services.
        Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        AppTestSupport.settle(1500);
        // The saved file is looked up by its name under the CONCLUSION mode, and its bytes must
        // equal those the backend served.
        Uri saved = App.getDiContainer().getFilesRepository().resolveUri(ChatMode.CONCLUSION, name);
        assertNotNull(saved);
        // left open: closing a descriptor's stream fails under Robolectric on Java 17 without --add-opens java.base/java.io
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(saved);
        assertArrayEquals(conclusion, in.readAllBytes());
        // once downloaded, the button opens the file
        details.findViewById(R.id.buttonMiroTecDownloadConclusionInFiles).performClick();
        AppTestSupport.settle(1000);
        Intent open = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(saved, open.getData());
    }
}
