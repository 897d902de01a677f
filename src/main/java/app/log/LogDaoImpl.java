package app.log;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import q.s.h;
import q.s.j;
import q.s.k;

import s.b.i;

/**
 * Runs the log_entries_v2 statements inside transactions and wraps each operation as a deferred
 * task.
 */
public final class LogDaoImpl implements LogDao {
	public final h db;
	public final q.s.d_2<DbLogEntry> insertionAdapter;
	public final q.s.c<DbLogEntry> deletionAdapter;

	public LogDaoImpl(h database) {
		super();
		this.db = database;
		this.insertionAdapter = new q.s.d_2<DbLogEntry>(database) {
			@Override
			public void e(q.u.a.f.f statement, DbLogEntry entry) {
				// Binding order must match the column list in the INSERT: uid, timestemp,
				// ticket_id, text.
				if (entry.uid == null) {
					statement.e.bindNull(1);
				} else {
					statement.e.bindLong(1, entry.uid.intValue());
				}

				statement.e.bindLong(2, entry.timestemp);
				if (entry.ticketId == null) {
					statement.e.bindNull(3);
				} else {
					statement.e.bindString(3, entry.ticketId);
				}

				if (entry.text == null) {
					statement.e.bindNull(4);
				} else {
					statement.e.bindString(4, entry.text);
				}
			}

			@Override
			public String c() {
				// OR ABORT means a duplicate uid fails the insert and rolls back the whole batch.
				return "INSERT OR ABORT INTO `log_entries_v2` (`uid`,`timestemp`,`ticket_id`,`text`) VALUES (?,?,?,?)";
			}
		};
		this.deletionAdapter = new q.s.c<DbLogEntry>(database) {
			@Override
			public String c() {
				return "DELETE FROM `log_entries_v2` WHERE `uid` = ?";
			}
		};
	}

	@Override
	public s.b.a insert(final List<DbLogEntry> entries) {
		return new s.b.p.e.a.c(new Callable<Void>() {
			@Override
			public Void call() {
				LogDaoImpl.this.db.a();
				q.u.a.b database = LogDaoImpl.this.db.c_3.b();
				LogDaoImpl.this.db.d.d(database);
				((q.u.a.f.a) database).e.beginTransaction();

				Object result;
				try {
					LogDaoImpl.this.deletionAdapter.e(entries);
					((q.u.a.f.a) LogDaoImpl.this.db.c_3.b()).e.setTransactionSuccessful();
					result = null;
				} finally {
					// Ends the transaction in every case, rolling back unless it was marked
					// successful.
					LogDaoImpl.this.db.e();
				}

				return (Void) result;
			}
		});
	}

	@Override
	public s.b.a insertAll(final DbLogEntry... entries) {
		return new s.b.p.e.a.c(new Callable<Void>() {
			@Override
			public Void call() {
				LogDaoImpl.this.db.a();
				q.u.a.b database = LogDaoImpl.this.db.c_3.b();
				LogDaoImpl.this.db.d.d(database);
				((q.u.a.f.a) database).e.beginTransaction();

				Object result;
				try {
					q.s.d_2<DbLogEntry> adapter = LogDaoImpl.this.insertionAdapter;
					q.u.a.f.f statement = adapter.a();
					try {
						for (DbLogEntry entry : entries) {
							adapter.e(statement, entry);
							statement.f.executeInsert();
						}
					} finally {
						// Releases the statement even when an insert throws.
						adapter.d(statement);
					}
					((q.u.a.f.a) LogDaoImpl.this.db.c_3.b()).e.setTransactionSuccessful();
					result = null;
				} finally {
					LogDaoImpl.this.db.e();
				}

				return (Void) result;
			}
		});
	}

	@Override
	public i<List<DbLogEntry>> observeRecent(int maxRecords) {
		// take a query object from the shared pool or create a new one
		TreeMap<Integer, j> pool = j.m;
		j query;
		acquire: {
			synchronized (pool) {
				// Reuses the smallest pooled query with room for at least one argument, removing
				// it from the pool.
				Map.Entry<Integer, j> entry = pool.ceilingEntry(1);
				if (entry != null) {
					pool.remove(entry.getKey());
					query = entry.getValue();
					query.e = "SELECT * FROM log_entries_v2 LIMIT ?";
					query.l = 1;
					break acquire;
				}
			}
			query = new j(1);
			query.e = "SELECT * FROM log_entries_v2 LIMIT ?";
			query.l = 1;
		}
		query.h(1, maxRecords);
		final j boundQuery = query;
		return new s.b.p.e.d.a<>(new k(new Callable<List<DbLogEntry>>() {
			// return the query to the pool, trimming the pool once it holds more than 15
			@Override
			public void finalize() {
				j released = boundQuery;
				Objects.requireNonNull(released);
				TreeMap<Integer, j> releasePool = j.m;
				synchronized (releasePool) {
					releasePool.put(released.k, released);
					if (releasePool.size() > 15) {
						int toRemove = releasePool.size() - 10;
						Iterator<Integer> iterator = releasePool.descendingKeySet().iterator();
						while (toRemove-- > 0) {
							iterator.next();
							iterator.remove();
						}
					}
				}
			}

			@Override
			public List<DbLogEntry> call() {
				Cursor cursor = LogDaoImpl.this.db.h(boundQuery, null);

				ArrayList result;
				try {
					int uidIndex = q.i.b.e.u(cursor, "uid");
					int timestempIndex = q.i.b.e.u(cursor, "timestemp");
					int ticketIdIndex = q.i.b.e.u(cursor, "ticket_id");
					int textIndex = q.i.b.e.u(cursor, "text");
					// Sized to the row count so the list does not grow while rows are read.
					ArrayList entries = new ArrayList(cursor.getCount());

					while(true) {
						if (!cursor.moveToNext()) {
							break;
						}

						Integer uid;
						if (cursor.isNull(uidIndex)) {
							uid = null;
						} else {
							uid = cursor.getInt(uidIndex);
						}

						entries.add(new DbLogEntry(uid, cursor.getLong(timestempIndex), cursor.getString(ticketIdIndex), cursor.getString(textIndex)));
					}

					result = entries;
				} finally {
					// The cursor is closed even if reading a row fails.
					cursor.close();
				}

				return result;
			}
		}));
	}
}
