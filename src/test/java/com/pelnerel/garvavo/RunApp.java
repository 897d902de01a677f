/*
 * Launches the app at SplashActivity and follows the activities each screen starts by itself. It
 * then prints the last screen's class and visible texts and writes a PNG drawn from its window. At
 * most five hops are followed, each after a settle, and the loop stops early once no intent with a
 * component was started. The backend from AppTestSupport is started only when the
 * garvavo.backend.start property is set, and its base URL is printed. NATIVE graphics mode lets
 * the decor view be drawn into a real bitmap.
 */
package com.pelnerel.garvavo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StandInBackend;

import com.pelnerel.garvavo.screens.splash.SplashActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stand-in backend, launches the app at its launcher
 * as the host would, follows the screens it opens by itself, then prints the screen that shows
 * (activity and visible texts) and saves a PNG of it. Not part of the test run.
 * Settings: -Dgarvavo.backend.url (an already running backend; else one is started here),
 * -Dgarvavo.screen (the PNG's path, target/screen.png by default).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws IOException, ClassNotFoundException {
        if (System.getProperty("garvavo.backend.start") != null) {
            StandInBackend backend = AppTestSupport.backend();
            System.out.println("backend: " + backend.baseUrl());
        }
        AppTestSupport.grantPermissions();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int hop = 0; hop < 5; hop++) {
            AppTestSupport.settle(1500);
            Intent next = AppTestSupport.nextStarted();
            // A null intent, or one without a component, means the current screen started nothing
            // to follow, so it is the one that shows.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // Loads the class through this test's class loader and checks that it is an Activity,
            // so buildActivity can create it with the intent as its launch intent.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName(), true,
                    getClass().getClassLoader()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
        }
        AppTestSupport.settle(1000);
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(root);
        // Math.max keeps both sides at least 1, since createBitmap rejects a zero width or height,
        // which a view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String path = System.getProperty("garvavo.screen", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + path);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden views and
        // everything beneath them are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
