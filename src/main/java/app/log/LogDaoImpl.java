/*
 * Room DAO over the log_entries_v2 table. insertAll writes rows with INSERT OR ABORT, insert
 * deletes the rows matching each entry's uid, and observeRecent reads up to a given number of rows
 * into DbLogEntry objects. Each write runs in its own transaction only when the returned
 * Completable is subscribed, not when the method is called. Reads find columns by name, so the
 * order of columns in the table doesn't matter.
 */
package app.log;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

public final class LogDaoImpl implements LogDao {
	public final RoomDatabase db;
	public final androidx.room.EntityInsertionAdapter<DbLogEntry> insertionAdapter;
	public final androidx.room.EntityDeletionOrUpdateAdapter<DbLogEntry> deletionAdapter;

	public LogDaoImpl(RoomDatabase database) {
		super();
		this.db = database;
		// Binds uid, timestemp, ticket_id and text in the same order as the four placeholders of
		// the INSERT.
		this.insertionAdapter = new androidx.room.EntityInsertionAdapter<DbLogEntry>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, DbLogEntry entry) {
				if (entry.uid == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, entry.uid.intValue());
				}

				statement.bindLong(2, entry.timestemp);
				if (entry.ticketId == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entry.ticketId);
				}

				if (entry.text == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entry.text);
				}
			}

			@Override
			public String createQuery() {
				return "INSERT OR ABORT INTO `log_entries_v2` (`uid`,`timestemp`,`ticket_id`,`text`) VALUES (?,?,?,?)";
			}
		};
		this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<DbLogEntry>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, DbLogEntry entry) {
				// An entry with a null uid binds NULL, and `uid = NULL` never matches in SQL, so
				// such an entry deletes nothing.
				if (entry.uid == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, entry.uid.intValue());
				}
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `log_entries_v2` WHERE `uid` = ?";
			}
		};
	}

	@Override
	public io.reactivex.Completable insert(final List<DbLogEntry> entries) {
		return io.reactivex.Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() {
				// The transaction makes the batch all-or-nothing: if any delete throws,
				// setTransactionSuccessful is skipped and endTransaction rolls back every delete
				// in the batch.
				LogDaoImpl.this.db.beginTransaction();

				Object result;
				try {
					// Runs the DELETE once for each entry in the list.
					LogDaoImpl.this.deletionAdapter.handleMultiple(entries);
					LogDaoImpl.this.db.setTransactionSuccessful();
					result = null;
				} finally {
					LogDaoImpl.this.db.endTransaction();
				}

				return (Void) result;
			}
		});
	}

	@Override
	public io.reactivex.Completable insertAll(final DbLogEntry... entries) {
		return io.reactivex.Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() {
				LogDaoImpl.this.db.beginTransaction();

				Object result;
				try {
					androidx.room.EntityInsertionAdapter<DbLogEntry> adapter = LogDaoImpl.this.insertionAdapter;
					// If any row violates a constraint, OR ABORT throws, the whole batch rolls
					// back and the Completable fails.
					adapter.insert(entries);
					LogDaoImpl.this.db.setTransactionSuccessful();
					result = null;
				} finally {
					LogDaoImpl.this.db.endTransaction();
				}

				return (Void) result;
			}
		});
	}

	@Override
	public Single<List<DbLogEntry>> observeRecent(int maxRecords) {
		// The query is acquired and bound when this method is called, with one argument for LIMIT;
		// maxRecords 100 returns at most 100 rows on every subscription.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM log_entries_v2 LIMIT ?", 1);
		query.bindLong(1, maxRecords);
		final RoomSQLiteQuery boundQuery = query;
		return Single.fromCallable(new Callable<List<DbLogEntry>>() {
			@Override
			public void finalize() {
				// The query goes back to Room's pool only when this callable is garbage collected,
				// so the bound query stays usable across resubscriptions until then.
				boundQuery.release();
			}

			@Override
			public List<DbLogEntry> call() {
				Cursor cursor = LogDaoImpl.this.db.query(boundQuery, null);

				ArrayList result;
				try {
					// Column indexes are looked up once by name, and a missing column throws
					// before any row is read.
					int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
					int timestempIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestemp");
					int ticketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticket_id");
					int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
					ArrayList entries = new ArrayList(cursor.getCount());

					while(true) {
						if (!cursor.moveToNext()) {
							break;
						}

						Integer uid;
						// Checking isNull keeps a NULL uid as null rather than reading it with
						// getInt.
						if (cursor.isNull(uidIndex)) {
							uid = null;
						} else {
							uid = cursor.getInt(uidIndex);
						}

						entries.add(new DbLogEntry(uid, cursor.getLong(timestempIndex), cursor.getString(ticketIdIndex), cursor.getString(textIndex)));
					}

					result = entries;
				} finally {
					// The cursor is closed even when building an entry throws.
					cursor.close();
				}

				return result;
			}
		});
	}
}
