/*
 * Drives booking end to end under Robolectric. A signed-in patient's Home doctor card opens either
 * the doctor page or the schedule, a tapped date and time open the sign-up form, and submitting
 * the form creates a ticket in the backend. Each step launches the next screen from the intent the
 * previous one started, through next, which also checks the screen class. click and find pick
 * visible text views by exact text, so a label must be unique among shown views. Each action is
 * followed by AppTestSupport.settle so the app's asynchronous work ends before anything is
 * asserted, and each test uses its own phone number.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StandInBackend;

import com.google.gson.JsonObject;
import com.pelnerel.garvavo.screens.doctorspage.DoctorsPageContainerActivity;
import com.pelnerel.garvavo.screens.mainscreen.MainScreenActivity;
import com.pelnerel.garvavo.screens.schedule.ScheduleContainerActivity;
import com.pelnerel.garvavo.screens.signupconsult.SignUpConsultContainerActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Booking from the Home tab: the doctor page, a date and time, the form, the success screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookingTest {

    /** A PDF the user picks, served as a document picker's content provider would. */
    public static final class PickedFile extends ContentProvider {
        static final String AUTHORITY = "booking.files";
        /**
         * The URI's last path segment is also the display name that query reports, so the app sees
         * the file as "analysis.pdf".
         */
        static final Uri URI = Uri.parse("content://" + AUTHORITY + "/analysis.pdf");
        /**
         * ISO-8859-1 encodes each character as one byte, so BYTES.length equals the string's
         * character count and is the SIZE the query reports.
         */
        static final byte[] BYTES = "%PDF-1.4 blood test".getBytes(StandardCharsets.ISO_8859_1);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // With no projection, the cursor offers the display name and size, the two columns a
            // picked file's reader usually asks for.
            String[] columns = projection != null ? projection : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column gets the size only if it is SIZE, otherwise the file name, so any other
                // requested column also reads "analysis.pdf"; for {DISPLAY_NAME, SIZE} the row is
                // {"analysis.pdf", BYTES.length}.
                row[i] = columns[i].equals(OpenableColumns.SIZE) ? (Object) BYTES.length : uri.getLastPathSegment();
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider is read-only: insert returns no URI, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The activity the app started last, brought up as the system would. */
    static <T extends Activity> T next(Class<T> screen) {
        // nextStarted yields the intent the app last asked to start; null means nothing was
        // started, which the assert reports.
        Intent intent = AppTestSupport.nextStarted();
        assertNotNull(intent);
        // Comparing class names makes a wrong screen fail here instead of at a later findViewById.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the activity from that same intent passes its extras (doctor, slot) on, and
        // setup runs create, start and resume.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppTestSupport.settle(1500);
        return activity;
    }

    /** Clicks the shown view whose text is exactly this. */
    static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        // The text is the failure message, so a missing or an ambiguous label is named; zero and
        // several matches both fail.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        AppTestSupport.settle(500);
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static void find(View view, String text, List<View> found) {
        // isShown is false for hidden views and views under hidden parents, so a label on a gone
        // page never matches.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        // Depth-first walk; the condition re-tests instanceof, so a leaf view just ends the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    static String text(Activity activity, int id) {
        // Throws if the id is absent or its view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The Home tab's doctor card (0 Smirnova, 1 Volkov) of a new patient of clinic 1. */
    static View doctorCard(String phone, int index) {
        MainScreenTest.signedIn(phone);
        RecyclerView doctors = MainScreenTest.tab(R.id.mainScreenHome).findViewById(R.id.recyclerViewHomeDoctors);
        // getChildAt only reaches laid-out cards; the 2000dp screen height from @Config leaves
        // room for both.
        return doctors.getChildAt(index);
    }

    /** Day 1..3 of the stand-in's slots, as "yyyy-MM-dd" or in the app's display form. */
    static String day(int day, String pattern) {
        Calendar date = Calendar.getInstance();
        // Counts from today: day 1 is tomorrow, day 3 three days ahead; Calendar rolls over month
        // and year ends.
        date.add(Calendar.DAY_OF_MONTH, day);
        // Formats with the default locale, so the display form matches text the app formats in the
        // same locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date.getTime());
    }

    /** The form for Volkov's slot on that day at that time, picked on the schedule his Home card opens. */
    static Activity form(String phone, int day, String time) {
        // Index 1 is Volkov's card; its all-times button opens his schedule.
        doctorCard(phone, 1).findViewById(R.id.buttonHomeDoctorCardAllTime).performClick();
        AppTestSupport.settle(300);
        Activity schedule = next(ScheduleContainerActivity.class);
        ((RecyclerView) schedule.findViewById(R.id.recyclerViewScheduleDate)).getChildAt(day - 1).performClick();
        // Picking a date loads that day's times, so the wait must end before the time is clicked
        // by its text.
        AppTestSupport.settle(1000);
        click(schedule.findViewById(R.id.recyclerViewScheduleTime), time);
        return next(SignUpConsultContainerActivity.class);
    }

    @Test
    public void doctorPageShowsTheDoctorOfTheStandIn() {
        doctorCard("+375293330001", 0).performClick();
        AppTestSupport.settle(300);
        Activity page = next(DoctorsPageContainerActivity.class);
        String texts = MainScreenTest.texts(page.findViewById(R.id.recyclerViewDoctorsPage));
        // Each expectation is a run of texts in the order the page shows them, separated by
        // newlines.
        assertTrue(texts, texts.contains("Smirnova Anna Petrovna\nTherapist\n"));
        assertTrue(texts, texts.contains("Therapist with a wide practice in family medicine.\n"));
        assertTrue(texts, texts.contains("Refresher courses\n2019\nTelemedicine in practice\n"));
        assertTrue(texts, texts.contains("Education\n2000–2006\nState Medical University\n"));
    }

    @Test
    public void pickedDateAndTimeOpenTheFormForThatSlot() {
        Activity form = form("+375293330002", 2, "10:00");
        assertEquals("Volkov Igor Olegovich", text(form, R.id.textViewSignUpConsultDoctorName));
        // The form shows the slot's date in the display form, not the yyyy-MM-dd form the backend
        // stores.
        assertEquals(day(2, "d MMMM yyyy"), text(form, R.id.textViewSignUpConsultDate));
        assertEquals("10:00", text(form, R.id.textViewSignUpConsultTime));
        String targets = MainScreenTest.texts(form.findViewById(R.id.consultTargetsSignUpConsult));
        assertTrue(targets, targets.contains("First consultation\nRepeat consultation\nTest results\n"));
    }

    @Test
    public void bookingWithACommentAndAFileReachesTheStandInAndUpcoming() {
        // The provider is set up before the form opens, so resolver queries on the picked URI
        // reach PickedFile.
        Robolectric.setupContentProvider(PickedFile.class, PickedFile.AUTHORITY);
        Activity form = form("+375293330003", 3, "15:00");
        // A target must be chosen for booking to be enabled; "Chat" sets the connection type
        // checked below.
        click(form, "Repeat consultation");
        click(form, "Chat");
        ((EditText) form.findViewById(R.id.editTextConsultComment)).setText("Headache for a week");
        form.findViewById(R.id.buttonConsultAttachFile).performClick();
        // Opening the URI's stream is answered by this supplier with BYTES, since PickedFile
        // serves no file itself.
        Shadows.shadowOf(form.getContentResolver()).registerInputStreamSupplier(PickedFile.URI, () -> new ByteArrayInputStream(PickedFile.BYTES));
        // The result is paired with the intent the attach button started, so the activity sees it
        // as that request's answer.
        Shadows.shadowOf(form).receiveResult(AppTestSupport.nextStarted(), Activity.RESULT_OK, new Intent().setData(PickedFile.URI));
        AppTestSupport.settle(500);
        form.findViewById(R.id.buttonSignUpConsultSignUp).performClick();
        AppTestSupport.settle(1500);

        assertEquals("You are booked", text(form, R.id.textViewSignUpConsultSuccessTitle));
        JsonObject ticket = null;
        // Other tests add tickets to the same backend, so this ticket is found by its comment; the
        // last match wins.
        for (JsonObject t : AppTestSupport.backend().tickets()) {
            if ("Headache for a week".equals(t.get("patient_message").getAsString())) {
                ticket = t;
            }
        }
        assertNotNull(ticket);
        // The doctor id the backend stores for Volkov is 12, the id the other booking helpers use.
        assertEquals(12, ticket.getAsJsonObject("doctor").get("id").getAsInt());
        // The backend keeps the slot as date and time with seconds.
        assertEquals(day(3, "yyyy-MM-dd") + " 15:00:00", ticket.get("date").getAsString());
        assertEquals("Repeat consultation", ticket.getAsJsonObject("target").get("name").getAsString());
        // The "Chat" label is sent as the lowercase connection type.
        assertEquals("chat", ticket.get("connection_type").getAsString());
        // The attached file's name comes from PickedFile's display name.
        assertEquals("analysis.pdf", ticket.getAsJsonArray("patient_file").get(0).getAsJsonObject().get("name").getAsString());

        form.findViewById(R.id.buttonSignUpConsultSuccessOk).performClick();
        Activity main = next(MainScreenActivity.class);
        // The view pager's first child is its page RecyclerView; the upcoming list's first item
        // should be the new booking.
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewPagerConsultations)).getChildAt(0);
        String upcoming = MainScreenTest.texts(pages.findViewHolderForAdapterPosition(0).itemView);
        // The card shows Volkov as Cardiologist, on the booked day in display form and at the
        // booked time.
        assertTrue(upcoming, upcoming.contains("Volkov Igor Olegovich\nCardiologist\n" + day(3, "d MMMM yyyy") + "\n15:00\n"));
    }

    @Test
    public void bookingIsRefusedWithoutATargetAndForATakenSlot() {
        Activity form = form("+375293330004", 2, "15:00");
        View book = form.findViewById(R.id.buttonSignUpConsultSignUp);
        // Booking stays disabled until a consultation target is chosen.
        assertFalse(book.isEnabled());
        click(form, "First consultation");
        assertTrue(book.isEnabled());

        // meanwhile another patient takes the slot
        StandInBackend backend = AppTestSupport.backend();
        // A second patient is created and given tokens so a separate account can book.
        String other = backend.issueTokens(backend.addUser("+375293330005", null, "secret1", "Ivan", "Petrov")).get("access_token").getAsString();
        // Takes the same doctor, day and time the open form holds, so the form's request now
        // conflicts.
        MainScreenTest.book(other, 12, day(2, "yyyy-MM-dd") + " 15:00:00");
        // The count before the click lets the next check prove the refusal added no ticket.
        int tickets = backend.tickets().size();
        book.performClick();
        AppTestSupport.settle(1500);
        assertEquals(tickets, backend.tickets().size());
        // The form stays open with its date error shown and its slot time kept.
        assertTrue(form.findViewById(R.id.textViewSignUpConsultErrorInDate).isShown());
        assertEquals("15:00", text(form, R.id.textViewSignUpConsultTime));
    }
}
