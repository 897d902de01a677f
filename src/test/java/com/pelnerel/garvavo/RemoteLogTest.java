/*
 * Checks the app's remote log. Lines are written through the log from the DI container, counted in
 * the "log_entries_v2" table of the "loggger" database, and looked up in the messages the backend
 * received. The uploader runs on RxJava's computation scheduler, so the tests swap that scheduler
 * for a TestScheduler and rebuild the container, moving a minute forward on demand, and realClock
 * undoes the swap after each test. Covered are the batch send with removal of sent lines, and
 * keeping lines when an upload is refused.
 */
package com.pelnerel.garvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;


import app.di.ServiceLocator;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The remote log: lines the app logs are kept in its database and sent each minute in a batch. */
@RunWith(AppTestRunner.class)
public class RemoteLogTest {

    @After
    public void realClock() {
        // Passing null clears the handler, so the next test's parts get the real computation
        // scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    static long stored(String marker) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("loggger").getPath();
        // The database is opened read-only for each count and closed by the try block right after.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            // Counts rows whose text contains the marker. A marker unique to the test keeps the
            // app's other log lines out of the count.
            return DatabaseUtils.queryNumEntries(db, "log_entries_v2", "text LIKE ?", new String[] {"%" + marker + "%"});
        }
    }

    static List<String> uploaded(String marker) {
        return AppTestSupport.backend().logs.stream().map(entry -> entry.get("message").getAsString())
                .filter(message -> message.contains(marker)).collect(Collectors.toList());
    }

    /** The app's parts made again with the log uploader on a clock the test moves. */
    static TestScheduler uploaderOnATestClock(String phone) {
        MainScreenTest.storedSignIn(phone);
        // The app made its uploader at start, on the real clock: its first round (at once) opens
        // the database and sends what is there; the next is a minute away.
        for (int i = 0; i < 50 && !RuntimeEnvironment.getApplication().getDatabasePath("loggger").exists(); i++) {
            AppTestSupport.settle(100);
        }
        AppTestSupport.settle(500);
        TestScheduler clock = new TestScheduler();
        // From here every computation scheduler handed out is the test clock. The new
        // ServiceLocator builds its uploader on it, so its rounds run only when the test advances
        // the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        App.diContainer = new ServiceLocator(RuntimeEnvironment.getApplication());
        return clock;
    }

    @Test
    public void loggedLinesAreStoredThenUploadedInABatchAndRemoved() {
        TestScheduler clock = uploaderOnATestClock("+375294450001");
        for (int n = 1; n <= 3; n++) {
            App.getDiContainer().getLog().log("RemoteLogTest", "line " + n + " of the batch", null);
        }
        AppTestSupport.settle(1000);
        assertEquals(3, stored("of the batch"));
        // Before the minute passes the lines are stored but nothing has been sent.
        assertTrue(uploaded("of the batch").isEmpty());

        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        AppTestSupport.settle(1500);
        // One round sends the three lines in order, each prefixed with its tag in brackets, and
        // removes them from the table.
        assertEquals(List.of("[RemoteLogTest] line 1 of the batch", "[RemoteLogTest] line 2 of the batch",
                "[RemoteLogTest] line 3 of the batch"), uploaded("of the batch"));
        assertEquals(0, stored("of the batch"));
    }

    @Test
    public void aRefusedUploadKeepsTheLinesForTheNextMinute() {
        TestScheduler clock = uploaderOnATestClock("+375294450002");
        App.getDiContainer().getLog().log("RemoteLogTest", "line kept after a refused upload", null);
        AppTestSupport.settle(1000);
        // With sessions expired the upload is refused and the line stays stored. Signing in again
        // lets the next round send it.
        AppTestSupport.backend().expireSessions();
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        AppTestSupport.settle(1500);
        assertTrue(uploaded("refused upload").isEmpty());
        assertEquals(1, stored("refused upload"));

        MainScreenTest.storedSignIn("+375294450003");
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        AppTestSupport.settle(1500);
        assertEquals(List.of("[RemoteLogTest] line kept after a refused upload"), uploaded("refused upload"));
        assertEquals(0, stored("refused upload"));
    }
}
