package app.log;

import java.util.List;

import s.b.i;

/**
 * Data access for stored log entries: adding rows, removing them, and reading a batch.
 */
public interface LogDao {
	/**
	 * Removes the given entries by uid as a completion, whatever the name suggests.
	 */
	s.b.a insert(List<DbLogEntry> entries);

	s.b.a insertAll(DbLogEntry... entries);

	i<List<DbLogEntry>> observeRecent(int maxRecords);
}
