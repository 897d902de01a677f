/*
 * Reactive DAO contract with two writes returning Completable and a bounded read returning a
 * Single list.
 */
package app.log;

import java.util.List;

import io.reactivex.Single;

public interface LogDao {
	io.reactivex.Completable insert(List<DbLogEntry> entries);

	io.reactivex.Completable insertAll(DbLogEntry... entries);

	Single<List<DbLogEntry>> observeRecent(int maxRecords);
}
