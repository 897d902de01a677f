/*
 * The static block runs once, when the runner class is first loaded, so the addresses are fixed
 * before any test starts. Properties that are already set, for example with -D on the command
 * line, are left as they are.
 */
package com.pelnerel.garvavo;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner, with the backend's address setting pointed at a free loopback port
 * before the app starts (the app reads the setting once), and the chat socket's at another;
 * AppTestSupport starts the stand-in backend and its socket server there.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        if (System.getProperty("garvavo.backend.url") == null) {
            try (ServerSocket socket = new ServerSocket(0); ServerSocket chat = new ServerSocket(0)) {
                System.setProperty("garvavo.backend.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
                System.setProperty("garvavo.socket.url", "ws://127.0.0.1:" + chat.getLocalPort());
                System.setProperty("garvavo.backend.start", "true");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
