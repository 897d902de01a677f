package com.pelnerel.garvavo;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import app.di.Permissions;

import backend.StandInBackend;
import backend.StandInSocketServer;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

/**
 * What the tests share: one stand-in backend on a free loopback port for the whole run, the
 * app pointed at it, the permissions granted as a user would, and a way to let the app's
 * background work and main-thread work settle.
 */
public final class AppTestSupport {
    private static StandInBackend backend;
    private static StandInSocketServer socket;

    private AppTestSupport() {
    }

    /** The stand-in backend (and its socket server) at the addresses AppTestRunner chose, started on first use. */
    public static synchronized StandInBackend backend() {
        if (backend == null) {
            String url = System.getProperty("garvavo.backend.url");
            try {
                backend = new StandInBackend().start(Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1")));
                // Without a socket property, the default yields port 0.
                String socketUrl = System.getProperty("garvavo.socket.url", "ws://127.0.0.1:0");
                socket = new StandInSocketServer(backend).start(Integer.parseInt(socketUrl.replaceAll(".*:(\\d+)/?$", "$1")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** The chat's socket server stand-in, started with the backend. */
    public static StandInSocketServer socket() {
        // Makes sure both servers have started before the socket field is read.
        backend();
        return socket;
    }

    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every required permission to the shadow application, so the app's permission
        // checks pass.
        Shadows.shadowOf(app).grantPermissions(Permissions.REQUIRED_PERMISSIONS.toArray(new String[0]));
    }

    /** Runs the main looper until the app's Rx work on other threads has come back, or times out. */
    public static void settle(long millis) {
        // Always runs until the deadline. settle(100) idles the looper about every 20 ms, roughly
        // five times, and then once more.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops at once, skipping the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the next recorded started activity off the shadow's queue, so each call returns a
        // different one, or null when none is left.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }
}
