/*
 * Runs the consultation chat against the backend and its socket server. Each test creates a fresh
 * patient with a chat ticket, sets the ticket's status directly, and opens ChatContainerActivity
 * with the ticket id. openChat waits until the socket server has a listener on the ticket's
 * private channel, so messages added to the backend afterwards arrive live. Tests then send text
 * and a picked file, check send rules on drafts, and save a doctor's file through DownloadService.
 * Each test uses its own phone and day, so tickets on the shared backend don't collide.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnerel.garvavo.screens.chat.ChatContainerActivity;
import com.pelnerel.garvavo.services.download.DownloadService;

import app.service.ChatMode;

import java.io.ByteArrayInputStream;
import java.util.List;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The chat of a consultation against the stand-in backend and its socket server. */
@RunWith(AppTestRunner.class)
public class ChatTest {

    /** Signs a new patient in (stored tokens, a clinic) and books a chat with doctor 11 on the given day; gives its id. */
    static int signedInWithTicket(String phone, int day, String status) {
        String access = MainScreenTest.signedIn(phone);
        // The day is added to 10 to give the day of the month, so day 1 gives 11 and the day
        // always has two digits.
        int id = MainScreenTest.post(access, "v1/ticket/create", "doctor_id=11&specialization_id=1&target_id=1"
                + "&connection_type=chat&duration=30&date=2099-02-" + (10 + day) + "+10:00:00").get("id").getAsInt();
        // The status ("during", "after") is set on the backend directly, independent of the booked
        // time.
        AppTestSupport.backend().setTicketStatus(id, status);
        return id;
    }

    /** Opens the chat as the consultation screens do, and waits until its live updates are on. */
    static Activity openChat(int ticketId) {
        return openChat(ChatContainerActivity.createIntent(RuntimeEnvironment.getApplication(), ticketId));
    }

    static Activity openChat(Intent intent) {
        Activity chat = Robolectric.buildActivity(ChatContainerActivity.class, intent).setup().get();
        // A missing extra reads as 0, which would make the wait below watch a channel no ticket
        // uses.
        int ticketId = intent.getIntExtra(ChatContainerActivity.CHAT_ID_ARGS, 0);
        // The channel name is "private-ticket." plus the ticket id; if no listener appears in 10 s
        // the wait just ends and later asserts fail.
        settleUntil(() -> AppTestSupport.socket().listening("private-ticket." + ticketId));
        // A short extra settle after subscribing lets the screen's initial load finish.
        AppTestSupport.settle(500);
        return chat;
    }

    /** Runs the app's work until the condition holds (or 10 s pass). */
    static void settleUntil(java.util.function.BooleanSupplier condition) {
        // At most 100 rounds of 100 ms, hence the 10 s cap; the condition is checked before each
        // round, so one that already holds costs no wait.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppTestSupport.settle(100);
        }
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Each TextView, EditText included, adds its text and a newline in depth-first layout
        // order.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.editMessage)).setText(text);
        // The settle lets the text watchers update the send button before checks.
        AppTestSupport.settle(500);
    }

    @Test
    public void consultationsChatButtonShowsTheMessagesAndTheDoctor() {
        int ticket = signedInWithTicket("+375291110001", 1, "during");
        // The message is added before the chat opens, so it comes from the initial load, not the
        // socket.
        AppTestSupport.backend().addDoctorMessage(ticket, "Hello, how do you feel?");
        Activity main = MainScreenTest.tab(R.id.mainScreenConsultations);
        // The view pager's first child is its page list; position 0 holds this patient's only
        // ticket.
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewPagerConsultations)).getChildAt(0);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonConsultWrite).performClick();
        AppTestSupport.settle(500);
        Intent opened = AppTestSupport.nextStarted();
        // The consultation's Write button passes the ticket id in CHAT_ID_ARGS.
        assertEquals(ticket, opened.getIntExtra(ChatContainerActivity.CHAT_ID_ARGS, 0));

        Activity chat = openChat(opened);
        RecyclerView list = chat.findViewById(R.id.rvMessages);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).contains("Hello, how do you feel?"));
        TextView name = chat.findViewById(R.id.txtName);
        // The doctor's name loads asynchronously, so the wait lasts until it is non-empty.
        settleUntil(() -> name.getText().length() > 0);
        assertEquals("Smirnova Anna Petrovna", name.getText().toString());
        // The message input row is visible for a ticket in the "during" status.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.llMessage).getVisibility());
    }

    @Test
    public void sentMessageWithAFileReachesTheBackendAndTheList() {
        int ticket = signedInWithTicket("+375291110002", 2, "during");
        Robolectric.setupContentProvider(BookingTest.PickedFile.class, BookingTest.PickedFile.AUTHORITY);
        // Registered on the application's resolver before the chat opens, so the screen's queries
        // and stream reads reach PickedFile.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(BookingTest.PickedFile.URI, () -> new ByteArrayInputStream(BookingTest.PickedFile.BYTES));
        Activity chat = openChat(ticket);
        type(chat, "My analysis");
        chat.findViewById(R.id.imgAttach).performClick();
        Intent picker = AppTestSupport.nextStarted();
        assertNotNull(picker);
        // The picker intent is answered with the file's URI, as if the user had picked it.
        Shadows.shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(BookingTest.PickedFile.URI));
        AppTestSupport.settle(500);
        assertEquals("analysis.pdf", ((TextView) chat.findViewById(R.id.txtAttachedFileName)).getText().toString());
        chat.findViewById(R.id.imgSend).performClick();
        AppTestSupport.settle(1500);

        List<JsonObject> messages = AppTestSupport.backend().chat(ticket);
        assertEquals(1, messages.size());
        assertEquals("My analysis", messages.get(0).get("message").getAsString());
        assertEquals("analysis.pdf", messages.get(0).get("file_name").getAsString());
        // A successful send clears the draft.
        assertEquals("", ((EditText) chat.findViewById(R.id.editMessage)).getText().toString());
        // the socket brings the sent message into the list
        assertTrue(texts(chat.findViewById(R.id.rvMessages)), texts(chat.findViewById(R.id.rvMessages)).contains("My analysis"));
    }

    @Test
    public void doctorsNewMessageAppearsWithoutAReload() {
        int ticket = signedInWithTicket("+375291110003", 3, "during");
        Activity chat = openChat(ticket);
        RecyclerView list = chat.findViewById(R.id.rvMessages);
        // A new ticket with no messages starts with an empty list.
        assertEquals(0, list.getAdapter().getItemCount());
        AppTestSupport.backend().addDoctorMessage(ticket, "Please send the analysis");
        // The doctor's message reaches the list only through the socket subscription openChat
        // waited for.
        AppTestSupport.settle(1500);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).contains("Please send the analysis"));
    }

    @Test
    public void emptyMessageCannotBeSent() {
        int ticket = signedInWithTicket("+375291110004", 4, "during");
        Activity chat = openChat(ticket);
        type(chat, "Hi");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.imgSend).getVisibility());
        type(chat, "");
        // An empty draft hides the send button entirely instead of disabling it.
        assertEquals(View.GONE, chat.findViewById(R.id.imgSend).getVisibility());
    }

    @Test
    public void refusedMessageKeepsItsDraft() {
        int ticket = signedInWithTicket("+375291110006", 6, "during");
        Activity chat = openChat(ticket);
        // Whitespace is non-empty text, so the button shows, yet sending it must not reach the
        // backend.
        type(chat, "   ");
        chat.findViewById(R.id.imgSend).performClick();
        AppTestSupport.settle(1500);
        assertTrue(AppTestSupport.backend().chat(ticket).isEmpty());
        // A refused message leaves the draft untouched.
        assertEquals("   ", ((EditText) chat.findViewById(R.id.editMessage)).getText().toString());
    }

    @Test
    public void tappedFileIsDownloadedIntoDownloads() throws java.io.IOException {
        // An "after" ticket whose only message is a file from the doctor.
        int ticket = signedInWithTicket("+375291110005", 5, "after");
        AppTestSupport.backend().addDoctorFile(ticket, "Your conclusion", "result.pdf", BookingTest.PickedFile.BYTES);
        Activity chat = openChat(ticket);
        RecyclerView list = chat.findViewById(R.id.rvMessages);
        // Position 0 is the doctor's file message; the click goes to the file row inside its
        // incoming content.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentIncoming).findViewById(R.id.rl_file).performClick();
        AppTestSupport.settle(500);
        Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The recorded start is run by hand so the download actually runs.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        AppTestSupport.settle(1500);
        // The saved file is found by chat mode and file name; a name never saved gives null, as
        // the next line checks.
        Uri saved = App.getDiContainer().getFilesRepository().resolveUri(ChatMode.CHAT, "result.pdf");
        assertNotNull(saved);
        assertNull(App.getDiContainer().getFilesRepository().resolveUri(ChatMode.CHAT, "result.txt"));
        // read, not closed: closing a descriptor's stream needs --add-opens java.base/java.io on Java 17
        assertArrayEquals(BookingTest.PickedFile.BYTES, RuntimeEnvironment.getApplication().getContentResolver().openInputStream(saved).readAllBytes());
    }
}
