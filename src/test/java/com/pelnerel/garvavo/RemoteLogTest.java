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
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    static long stored(String marker) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("loggger").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "log_entries_v2", "text LIKE ?", new String[] {"%" + marker + "%"});
        }
    }

    static List<String> uploaded(String marker) {
        return AppTestSupport.backend().logs.stream().map(entry -> entry.get("message").getAsString())
                .filter(message -> message.contains(marker)).collect(Collectors.toList());
    }

    @Test
    public void loggedLinesAreStoredThenUploadedInABatchAndRemoved() {
        MainScreenTest.storedSignIn("+375294440001");
        // The app made its uploader at start, on the real clock: its first round (at once) opens
        // the database and sends what is there; the next is a minute away. The app's parts made
        // again here put a new uploader on a clock the test moves.
        for (int i = 0; i < 50 && !RuntimeEnvironment.getApplication().getDatabasePath("loggger").exists(); i++) {
            AppTestSupport.settle(100);
        }
        AppTestSupport.settle(500);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        App.diContainer = new ServiceLocator(RuntimeEnvironment.getApplication());
        for (int n = 1; n <= 3; n++) {
            App.getDiContainer().getLog().log("RemoteLogTest", "line " + n + " of the batch", null);
        }
        AppTestSupport.settle(1000);
        assertEquals(3, stored("of the batch"));
        assertTrue(uploaded("of the batch").isEmpty());

        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        AppTestSupport.settle(1500);
        assertEquals(List.of("[RemoteLogTest] line 1 of the batch", "[RemoteLogTest] line 2 of the batch",
                "[RemoteLogTest] line 3 of the batch"), uploaded("of the batch"));
        assertEquals(0, stored("of the batch"));
    }
}
