package app.log;

import android.app.ActivityManager;
import android.content.Context;

import com.pelnerel.remotelog.LogDatabase;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import q.s.h;
import q.s.l;

import u.s.c.i;
import u.s.c.j;

import app.util.Strings;

/**
 * Builds the LogDatabase named "loggger", with write-ahead logging unless the device is low on
 * RAM.
 */
public final class DatabaseFactory extends j implements u.s.b.a<LogDatabase> {

	public final Context applicationContext;

	public DatabaseFactory(Context context) {
		super(0);
		this.applicationContext = context;
	}

	@Override
	public final LogDatabase invoke() {
		Context context = this.applicationContext;
		h.c migrationContainer = new h.c();
		h.b writeAheadLogging = h.b.WRITE_AHEAD_LOGGING;
		if (context != null) {
			Executor executor = q.c.a.a.a.d;
			q.u.a.f.d_2 openHelperFactory = new q.u.a.f.d_2();
			ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
			boolean useWriteAheadLogging = true;
			// A missing ActivityManager is treated like a low-RAM device and falls back to
			// TRUNCATE journaling.
			if (activityManager != null) {
				if (activityManager.isLowRamDevice()) {
					useWriteAheadLogging = false;
				}
			} else {
				useWriteAheadLogging = false;
			}
			q.s.a configuration = new q.s.a(context, "loggger", openHelperFactory, migrationContainer, null, false,
					useWriteAheadLogging ? writeAheadLogging : h.b.TRUNCATE, executor, executor, false, false, true,
					null, null, null);

			// locate the generated implementation class next to LogDatabase
			String packageName = LogDatabase.class.getPackage().getName();
			String canonicalName = LogDatabase.class.getCanonicalName();
			boolean empty = packageName.isEmpty();
			boolean walEnabled = true;
			// The implementation name is the class name after the package, with dots as
			// underscores plus "_Impl", e.g. a.b.Outer.Inner becomes a.b.Outer_Inner_Impl.
			String implName = (!empty ? canonicalName.substring(packageName.length() + 1) : canonicalName)
					.replace('.', '_') + "_Impl";
			Object instance;
			try {
				// The implementation class must exist and have an accessible no-arg constructor,
				// or a RuntimeException is thrown.
				instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(Strings.newBuilder("cannot find implementation for ")
						.append(LogDatabase.class.getCanonicalName()).append(". ").append(implName)
						.append(" does not exist").toString());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(Strings.newBuilder("Cannot access the constructor")
						.append(LogDatabase.class.getCanonicalName()).toString());
			} catch (InstantiationException e) {
				throw new RuntimeException(Strings.newBuilder("Failed to create an instance of ")
						.append(LogDatabase.class.getCanonicalName()).toString());
			}
			h database = (h) instance;
			q.u.a.c openHelper = database.d(configuration);
			database.c_3 = openHelper;
			if (openHelper instanceof l) {
				((l) openHelper).f = configuration;
			}
			// walEnabled follows the journal mode chosen above, so the open helper and database
			// agree.
			if (configuration.e != writeAheadLogging) {
				walEnabled = false;
			}
			openHelper.a(walEnabled);
			database.g = null;
			database.b = configuration.f;
			new ArrayDeque<>();
			database.e = false;
			database.f = walEnabled;
			i.d(database, "Room.databaseBuilder(\n  \u2026on()\n            .build()");
			return (LogDatabase) database;
		} else {
			// A null context fails here, before any database work starts.
			throw new IllegalArgumentException("Cannot provide null context for the database.");
		}
	}
}
