/*
 * Checks the session kept in "app_settings": logout from the Profile tab, an expired access token
 * refreshed, and a refused refresh leading to the unauthorized dialog. Each test signs in through
 * MainScreenTest, picks a tab, and makes the backend expire tokens or sessions. It then clicks
 * something that calls the backend and inspects the settings, the next started intent and the
 * dialogs. Dialogs are found by tag in the child fragment manager of the fragment shown in the
 * main screen's container.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnerel.garvavo.screens.login.LoginActivity;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The session behind the main screen: logout from the Profile tab, and an expired access token refreshed. */
@RunWith(AppTestRunner.class)
public class SessionTest {

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    @Test
    public void logoutFromProfileReturnsToLoginWithTheTokensWiped() {
        String access = MainScreenTest.signedIn("+375292230001");
        Activity main = MainScreenTest.tab(R.id.mainScreenProfile);
        main.findViewById(R.id.buttonProfileExit).performClick();
        AppTestSupport.settle(300);
        // The confirmation is looked up by the tag "DLG_LOG_OUT" among the shown tab fragment's
        // child fragments, not in the activity's own fragment manager.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainerViewMainScreen).getChildFragmentManager().findFragmentByTag("DLG_LOG_OUT");
        confirm.requireDialog().findViewById(R.id.buttonDialogMain).performClick();
        AppTestSupport.settle(1500);
        Intent login = AppTestSupport.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly these two flags must be set, so Login opens in a new task with the old one
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertFalse(settings().contains("ACCESS_TOKEN") || settings().contains("REFRESH_TOKEN"));
        // firstLaunch must be stored as false; the default true fails the assertion if the key is
        // missing.
        assertFalse(settings().getBoolean("firstLaunch", true));
        // the stand-in refuses the token from now on (v1/user/logout reached it)
        assertEquals(401, MainScreenTest.status(access, "v1/user"));
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried() {
        String access = MainScreenTest.signedIn("+375292230002");
        Activity main = MainScreenTest.tab(R.id.mainScreenHome);
        // Only the access tokens expire, so the refresh token still works.
        AppTestSupport.backend().expireAccessTokens();
        main.findViewById(R.id.mainScreenProfile).performClick();
        AppTestSupport.settle(1500);
        // The profile still loads with the stored name and its trailing space, so the call
        // succeeded after the refresh.
        assertEquals("Ivanova Olga ", ((TextView) main.findViewById(R.id.textViewProfileName)).getText().toString());
        String renewed = settings().getString("ACCESS_TOKEN", null);
        assertNotEquals(access, renewed);
        assertEquals(200, MainScreenTest.status(renewed, "v1/user"));
        // No screen was started, so the refresh never sent the user to Login.
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void refusedRefreshShowsTheUnauthorizedDialogThatLogsOut() {
        MainScreenTest.signedIn("+375292230003");
        Activity main = MainScreenTest.tab(R.id.mainScreenHome);
        // Expiring whole sessions makes the refresh refused as well, so the unauthorized dialog
        // has to appear.
        AppTestSupport.backend().expireSessions();
        main.findViewById(R.id.mainScreenProfile).performClick();
        // Settles until the dialog shows instead of waiting a fixed time.
        ChatTest.settleUntil(() -> unauthorized(main) != null);
        DialogFragment unauthorized = unauthorized(main);
        // The secondary-up button of that dialog logs out and opens Login.
        unauthorized.requireDialog().findViewById(R.id.buttonDialogSecondaryUp).performClick();
        AppTestSupport.settle(1500);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertFalse(settings().contains("ACCESS_TOKEN"));
    }

    /** The DLG_UNAUTHORIZED dialog over the shown tab, if any. */
    static DialogFragment unauthorized(Activity main) {
        // Returns null while the dialog has not been shown, which is what settleUntil polls on.
        return (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainerViewMainScreen).getChildFragmentManager().findFragmentByTag("DLG_UNAUTHORIZED");
    }
}
