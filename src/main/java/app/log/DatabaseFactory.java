package app.log;

import android.app.ActivityManager;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import android.content.Context;

import com.pelnerel.remotelog.LogDatabase;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import u.s.c.i;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the LogDatabase named "loggger", with write-ahead logging unless the device is low on
 * RAM.
 */
public final class DatabaseFactory extends Lambda<LogDatabase> implements kotlin.jvm.functions.Function0<LogDatabase> {

	public final Context applicationContext;

	public DatabaseFactory(Context context) {
		super(0);
		this.applicationContext = context;
	}

	@Override
	public final LogDatabase invoke() {
		Context context = this.applicationContext;
		// A missing ActivityManager is treated like a low-RAM device and falls back to
		// TRUNCATE journaling.
		// A null context fails here, before any database work starts.
		// The implementation class must exist and have an accessible no-arg constructor,
		// or a RuntimeException is thrown.
		RoomDatabase database = Room.databaseBuilder(context, LogDatabase.class, "loggger").fallbackToDestructiveMigration().build();
		i.d(database, "Room.databaseBuilder(\n  \u2026on()\n            .build()");
		return (LogDatabase) database;
	}
}
