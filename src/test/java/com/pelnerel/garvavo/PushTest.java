/*
 * Drives the app's messaging service directly with the two intents the push library sends, a new
 * token and a messaging event, and checks what each leaves behind. The token must end up stored on
 * the backend under the signed-in user, and the chat event must post a notification whose tap
 * opens the chat for the ticket. Each test first stores a sign-in through MainScreenTest so the
 * service has a user to act for.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pelnerel.garvavo.screens.chat.ChatContainerActivity;
import com.pelnerel.garvavo.services.messaging.GarvavoFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Push messages as the messaging service gets them: a new token, a new chat message. */
@RunWith(AppTestRunner.class)
public class PushTest {

    /** Hands an intent to the app's messaging service, as the push library would. */
    static void deliver(Intent intent) {
        // Creates and starts the service with the intent as its start command (flags 0, start id
        // 1). The settle afterwards lets the work it starts reach the backend or the notification
        // manager before the test asserts.
        Robolectric.buildService(GarvavoFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        AppTestSupport.settle(1000);
    }

    @Test
    public void newTokenReachesTheBackend() {
        String access = MainScreenTest.storedSignIn("+375293330001");
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "push-token-1"));
        // The user's id is read back from v1/user with the same access token, so the assertion
        // checks that the token was filed under the user signed in when it arrived.
        int user = MainScreenTest.post(access, "v1/user", "").get("id").getAsInt();
        assertEquals("push-token-1", AppTestSupport.backend().pushTokens.get(user));
    }

    @Test
    public void newChatMessageShowsANotificationThatOpensTheChat() throws Exception {
        MainScreenTest.storedSignIn("+375293330002");
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("action", "chat.new_message").putExtra("title", "Smirnova Anna Petrovna")
                .putExtra("body", "Please send the analysis").putExtra("ticket_id", "4321"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) fails the test with an index error if the event posted no notification.
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Smirnova Anna Petrovna", Shadows.shadowOf(shown).getContentTitle().toString());
        assertEquals("Please send the analysis", Shadows.shadowOf(shown).getContentText().toString());
        Intent opens = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertNotNull(opens.getComponent());
        assertEquals(ChatContainerActivity.class.getName(), opens.getComponent().getClassName());
        // ticket_id arrives as the string "4321" but must reach the chat screen as the int 4321
        // under CHAT_ID_ARGS. The default 0 makes a missing or unparsed extra fail the assertion.
        assertEquals(4321, opens.getIntExtra(ChatContainerActivity.CHAT_ID_ARGS, 0));
    }
}
