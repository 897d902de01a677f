/*
 * Drives the incoming-call flow end to end under Robolectric: a patient signs in and books a video
 * consultation over HTTP, a messaging push is fed into the app's Firebase service, and the test
 * checks which services and activities the app starts or stops in response. The helpers build on
 * one another in order: bookedPatient gives a ticket id, ring pushes init_call for it and captures
 * the IncomingCallService start, ringing runs that service to get its notification, and answered
 * taps Answer and opens the call screen. The media server is kept in a static field and started
 * once; tests that join a room call media() before answering, which writes its port into the
 * backend. Each step that hands work to the app is followed by settle, so asynchronous handling
 * finishes before the assertions read its results.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.View;

import app.tallevia.client.JsonRpcClient;
import app.tallevia.webrtc.WebRtcHelper;

import app.call.model.CallAction;
import app.call.model.CallUpdate;
import app.call.usecase.CallInfo;

import backend.StandInBackend;
import backend.StandInMediaServer;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.neovisionaries.ws.client.WebSocketException;
import com.pelnerel.garvavo.screens.call.CallContainerActivity;
import com.pelnerel.garvavo.screens.chat.ChatContainerActivity;
import com.pelnerel.garvavo.services.call.CancelCallService;
import com.pelnerel.garvavo.services.call.IncomingCallService;
import com.pelnerel.garvavo.services.messaging.GarvavoFirebaseMessagingService;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** Incoming calls: a ticket.init_call push rings with the doctor's name; decline, cancel, answer. */
@RunWith(AppTestRunner.class)
public class CallTest {

    /**
     * Null until media() first runs, then reused by every later call in the same class loader.
     */
    private static StandInMediaServer media;

    /** The media server stand-in, named by the backend in v1/media-server. */
    static synchronized StandInMediaServer media() throws Exception {
        StandInBackend backend = AppTestSupport.backend();
        // The method is synchronized, so two callers cannot both see null here and start two
        // servers.
        if (media == null) {
            // Port 0 lets the OS pick a free port. The chosen port is read back into the backend
            // so that its media-server answer points at this server, and both sides are built with
            // the same mediaPassword.
            media = new StandInMediaServer(backend.mediaPassword).start(0);
            backend.mediaPort = media.port();
        }
        return media;
    }

    /** A signed-in patient with a video consultation booked with doctor 12; gives the ticket id. */
    static int bookedPatient(String phone, String time) throws Exception {
        StandInBackend backend = AppTestSupport.backend();
        // Signs the phone in and returns the access token sent below as the Bearer credential.
        String access = MainScreenTest.storedSignIn(phone);
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "v1/ticket/create").openConnection();
        // Enabling output makes HttpURLConnection send a POST with the form body written next.
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Bearer " + access);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            // Only the time varies between callers: doctor 12, specialization 2, target 1, 30
            // minutes and video are fixed. The "+" before the time is a form-encoded space, so
            // "09:13" is sent as "<date> 09:13".
            out.write(("doctor_id=12&specialization_id=2&target_id=1&duration=30&connection_type=video&date=2030-01-01+"
                    + time).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            // The id is read from data.id of the response; a missing field throws, which fails the
            // test.
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        }
    }

    /**
     * Arguments alternate key, value, key, value. An odd count makes the last key read past the
     * end and throw ArrayIndexOutOfBoundsException.
     */
    static void push(String... keysAndValues) {
        // The intent carries the messaging-event action, which FirebaseMessagingService dispatches
        // to the app's message handling.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        for (int k = 0; k < keysAndValues.length; k += 2) {
            intent.putExtra(keysAndValues[k], keysAndValues[k + 1]);
        }
        // Robolectric does not deliver the intent by itself. create() followed by startCommand(0,
        // 1) plays the system's part, with flags 0 and start id 1.
        Robolectric.buildService(GarvavoFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // Waits 1500 ms so the push is handled before callers look for a started service.
        AppTestSupport.settle(1500);
    }

    /** Delivers an init_call push; gives the intent that starts the incoming-call service. */
    static Intent ring(int ticketId) {
        // The session id is "ses_" plus the ticket id. answerJoinsTheMediaServersRoom finds the
        // room under the same name.
        push("action", "ticket.init_call", "session_id", "ses_" + ticketId, "ticket_id", String.valueOf(ticketId), "call_type", "video");
        // Takes and removes the oldest recorded service start, so a second read would not see this
        // one again.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IncomingCallService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Starts the incoming-call service as the host would; gives its answer/decline notification. */
    static Notification ringing(Intent started) {
        // Only the start of the service is recorded, so the service is built and started by hand
        // with the captured intent.
        IncomingCallService service = Robolectric.buildService(IncomingCallService.class, started).create().startCommand(0, 1).get();
        // This is the notification given to startForeground. The tests rely on actions[0] being
        // Decline and actions[1] being Answer, as initCallPushRingsWithTheDoctorsName asserts.
        return Shadows.shadowOf(service).getLastForegroundNotification();
    }

    /** Rings, answers from the notification and opens the call screen that it starts. */
    static CallContainerActivity answered(int ticketId) throws Exception {
        // actions[1] is Answer. Sending its PendingIntent records an activity start, which is read
        // next.
        ringing(ring(ticketId)).actions[1].actionIntent.send();
        AppTestSupport.settle(300);
        Intent opened = AppTestSupport.nextStarted();
        assertEquals(CallContainerActivity.class.getName(), opened.getComponent().getClassName());
        // setup() runs create, start and resume. The 3000 ms settle that follows covers joining
        // the media room before callers count its publishers.
        CallContainerActivity screen = Robolectric.buildActivity(CallContainerActivity.class, opened).setup().get();
        AppTestSupport.settle(3000);
        return screen;
    }

    @Test
    public void initCallPushRingsWithTheDoctorsName() throws Exception {
        Intent started = ring(bookedPatient("+375290000151", "09:13"));
        // CALL_INFO_ARGS holds the CallInfo the app built from the pushed ticket id, including the
        // doctor's name it looked up.
        CallInfo info = (CallInfo) started.getSerializableExtra("CALL_INFO_ARGS");
        assertEquals("Igor Volkov", info.fullName);
        Notification notification = ringing(started);
        assertEquals("Incoming call", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Decline", notification.actions[0].title.toString());
        assertEquals("Answer", notification.actions[1].title.toString());
        // tapping it opens the call screen, ringing with the doctor's name
        Intent opened = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        CallContainerActivity screen = Robolectric.buildActivity(CallContainerActivity.class, opened).setup().get();
        assertEquals("Igor Volkov", screen.name.getText().toString());
        assertEquals(View.VISIBLE, screen.answer.getVisibility());
        // Decline there ends the ringing and the screen, as the notification's Decline does
        screen.decline.performClick();
        AppTestSupport.settle(1500);
        assertTrue(screen.isFinishing());
        assertEquals(IncomingCallService.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Cancelled calls are recorded as "token:ticketId", so matching ":" plus the id finds this
        // call without knowing the token.
        assertTrue(AppTestSupport.backend().cancelledCalls.toString().contains(":" + info.ticketId));
    }

    @Test
    public void initCallPushSignedOutOrForAnUnknownTicketDoesNotRing() throws Exception {
        // Creates the backend with nobody signed in, so the first push below arrives while signed
        // out.
        AppTestSupport.backend();
        push("action", "ticket.init_call", "session_id", "ses_x", "ticket_id", "100", "call_type", "video");
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        bookedPatient("+375290000155", "09:29");
        // Now signed in, but 99999 was never booked, so again no service may start.
        push("action", "ticket.init_call", "session_id", "ses_y", "ticket_id", "99999", "call_type", "video");
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void declineReachesTheBackend() throws Exception {
        int ticketId = bookedPatient("+375290000152", "09:17");
        Notification notification = ringing(ring(ticketId));
        // actions[0] is Decline. Its PendingIntent starts CancelCallService, whose start is
        // captured and run by hand below.
        notification.actions[0].actionIntent.send();
        AppTestSupport.settle(300);
        Intent cancel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CancelCallService.class.getName(), cancel.getComponent().getClassName());
        Robolectric.buildService(CancelCallService.class, cancel).create().startCommand(0, 1);
        AppTestSupport.settle(1500);
        // The token the app saved in app_settings at sign-in must be the one the cancel request
        // carried, giving the exact "token:ticketId" entry.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("ACCESS_TOKEN", null);
        assertTrue(AppTestSupport.backend().cancelledCalls.contains(token + ":" + ticketId));
    }

    @Test
    public void cancelCallPushStopsTheRinging() throws Exception {
        int ticketId = bookedPatient("+375290000153", "09:19");
        // The IncomingCallService start is not run here; the cancel_call push on its own must stop
        // it.
        ring(ticketId);
        push("action", "ticket.cancel_call", "ticket_id", String.valueOf(ticketId));
        Intent stopped = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(IncomingCallService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void answerJoinsTheMediaServersRoom() throws Exception {
        StandInMediaServer media = media();
        int ticketId = bookedPatient("+375290000154", "09:23");
        CallContainerActivity screen = answered(ticketId);
        String session = "ses_" + ticketId;
        // Right after answering, the patient is the room's only publisher.
        assertEquals(1, media.publishers(session).size());
        assertNotNull(screen.callPresenter);
        assertEquals("Igor Volkov", screen.name.getText().toString());

        media.joinAndPublish(session, "doctor");
        AppTestSupport.settle(2000);
        // One received stream means the patient subscribed to the doctor's published media.
        assertEquals(1, media.received(session).size());
        assertNotNull(screen.remoteTrack);
        // the renderers are set up to draw what they are given
        assertNotNull(screen.remoteVideo.sharedContext);
        assertNotNull(screen.localVideo.sharedContext);
        // both videos and every control on screen together
        for (View view : new View[] {screen.remoteVideo, screen.localVideo, screen.mic, screen.camera, screen.speaker,
                screen.chat, screen.hangUp}) {
            Rect shown = new Rect();
            // The rectangle must be non-empty and as tall as the view, so each view is fully on
            // screen; the height check rejects a collapsed view.
            assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.height() > 0);
        }
        assertEquals("Hang up", screen.hangUp.getText().toString());

        // mute acts on the microphone only, video on the camera only
        WebRtcHelper room = (WebRtcHelper) ((app.call.tallevia.CallManager) App.getDiContainer().callController()).webRtcConnection;
        // An unchecked mic means muted: the audio track is disabled while video stays enabled. The
        // camera toggle below works the same way for video only.
        screen.mic.performClick();
        AppTestSupport.settle(500);
        assertFalse(screen.mic.isChecked());
        assertFalse(room.localParticipant.audioTrack.enabled());
        assertTrue(room.localParticipant.videoTrack.enabled());
        screen.camera.performClick();
        AppTestSupport.settle(500);
        assertFalse(screen.camera.isChecked());
        assertFalse(room.localParticipant.videoTrack.enabled());
        // Both toggles are also signalled to the server, as "signal:audio off" and "signal:video
        // off".
        assertTrue(media.signals(session).containsAll(Arrays.asList("signal:audio off", "signal:video off")));
        screen.speaker.performClick();
        assertTrue(screen.speaker.isChecked());
        // Speaker on is checked through AudioManager's speakerphone state, not just the button.
        assertTrue(((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
        screen.chat.performClick();
        Intent chat = AppTestSupport.nextStarted();
        assertEquals(ChatContainerActivity.class.getName(), chat.getComponent().getClassName());

        screen.hangUp.performClick();
        AppTestSupport.settle(2000);
        // After hang-up only the doctor still publishes, so the patient's publisher left the room.
        assertEquals(Arrays.asList("doctor"), media.publishers(session));
        // leaveRoom reaches the server, from the connection that joined under its name (not "null")
        assertEquals(Arrays.asList("Igor Volkov"), media.leftBy(session));
        // the connection's pings end with it
        assertTrue(room.pingExecutor.isShutdown());
        assertTrue(AppTestSupport.backend().cancelledCalls.toString().contains(":" + ticketId));
        // headset broadcasts no longer reach the ended call
        for (ShadowApplication.Wrapper receiver : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.intentFilter.hasAction(Intent.ACTION_HEADSET_PLUG));
            assertFalse(receiver.intentFilter.hasAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        }
    }

    @Test
    public void doctorPublishingAudioOnlyStillMakesTheMediaAvailable() throws Exception {
        StandInMediaServer media = media();
        int ticketId = bookedPatient("+375290000156", "09:31");
        CallContainerActivity screen = answered(ticketId);
        // With false, the doctor's stream arrives with no video track, as the next assertion
        // checks.
        media.joinAndPublish("ses_" + ticketId, "doctor", false);
        AppTestSupport.settle(2000);
        WebRtcHelper room = (WebRtcHelper) ((app.call.tallevia.CallManager) App.getDiContainer().callController()).webRtcConnection;
        assertTrue(room.remoteStream.videoTracks.isEmpty());
        // MediaAvailable must still be among the recorded updates even though no video track came.
        assertTrue(Arrays.stream(room.events.getValues()).anyMatch(update ->
                update instanceof CallUpdate.Event && ((CallUpdate.Event) update).action == CallAction.MediaAvailable));
        // With no remote video there is nothing to render, so the screen keeps no remote track.
        assertNull(screen.remoteTrack);
        screen.hangUp.performClick();
        AppTestSupport.settle(2000);
    }

    @Test
    public void unreachableMediaServerEndsTheClientsEventsWithAnError() throws Exception {
        int port;
        // Binding port 0 and closing the socket right away yields a port that nothing is listening
        // on.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The client's event stream must fail with WebSocketException within five seconds, rather
        // than hang or complete normally.
        new JsonRpcClient("ws://localhost:" + port).run().test()
                .awaitDone(5, TimeUnit.SECONDS)
                .assertError(WebSocketException.class);
    }
}
