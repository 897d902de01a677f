/*
 * Checks where the launcher screen sends the user by running SplashActivity under Robolectric and
 * reading back the class of the activity it started next. Each test first calls
 * AppTestSupport.backend(), then grants permissions or stores preferences, and only then starts
 * the splash, so that state is in place before the splash decides.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import backend.StandInBackend;

import com.google.gson.JsonObject;
import com.pelnerel.garvavo.screens.intro.IntroActivity;
import com.pelnerel.garvavo.screens.login.LoginActivity;
import com.pelnerel.garvavo.screens.main.PermissionsActivity;
import com.pelnerel.garvavo.screens.mainscreen.MainScreenActivity;
import com.pelnerel.garvavo.screens.splash.SplashActivity;

import mts2doc.garvavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher routes by permissions, first launch and a stored sign-in. */
@RunWith(AppTestRunner.class)
public class StartTest {

    /**
     * Runs the splash through setup(), waits with settle, and returns the class name of the next
     * started intent's component, so tests compare it with Class.getName(); an intent with no
     * component would throw a NullPointerException here.
     */
    private static String startFromLauncher() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.settle(1000);
        Intent next = AppTestSupport.nextStarted();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsIntroWhoseButtonOpensLogin() {
        AppTestSupport.backend();
        AppTestSupport.grantPermissions();
        assertEquals(IntroActivity.class.getName(), startFromLauncher());

        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ((Button) intro.findViewById(R.id.buttonIntroSignIn)).performClick();
        AppTestSupport.settle(500);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // the intro is shown once only
        assertEquals(LoginActivity.class.getName(), startFromLauncher());
    }

    @Test
    public void storedSignInOpensMainScreen() {
        StandInBackend backend = AppTestSupport.backend();
        AppTestSupport.grantPermissions();
        // The tokens are issued by the backend itself, so the access token stored below is one the
        // backend has on record for this user.
        JsonObject tokens = backend.issueTokens(backend.addUser("+375291112233", null, "secret1", "Olga", "Ivanova"));
        // commit() writes synchronously, so these values are saved before the splash reads them;
        // firstLaunch false keeps the intro from being chosen.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("firstLaunch", false)
                .putString("ACCESS_TOKEN", tokens.get("access_token").getAsString())
                .putString("REFRESH_TOKEN", tokens.get("refresh_token").getAsString())
                .commit();
        assertEquals(MainScreenActivity.class.getName(), startFromLauncher());
    }

    @Test
    public void missingPermissionOpensPermissionsScreen() {
        // grantPermissions is not called here, and with only that difference the launcher must
        // pick the permissions screen.
        AppTestSupport.backend();
        assertEquals(PermissionsActivity.class.getName(), startFromLauncher());
    }
}
