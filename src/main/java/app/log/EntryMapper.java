/*
 * Turns a batch of stored rows into LogEntry objects and hands them to the owner's uploadAction.
 * Once that upload completes, it runs the DAO's insert on the same rows, which deletes them by
 * uid.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import u.s.c.i;

public final class EntryMapper<T, R> implements io.reactivex.functions.Function {
	public final LogUploader owner;

	public EntryMapper(LogUploader owner) {
		this.owner = owner;
	}

	@Override
	public Object apply(Object o) {
		List<DbLogEntry> list = (List<DbLogEntry>) o;
		i.e(list, "dbEntries");
		// For a list this capacity is its size, so a batch of 100 rows allocates room for 100
		// entries.
		ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
		for (DbLogEntry dbLogEntry : list) {
			arrayList.add(new LogEntry(dbLogEntry.timestemp, dbLogEntry.ticketId, dbLogEntry.text));
		}
		io.reactivex.rxjava3.core.Completable upload = (io.reactivex.rxjava3.core.Completable) this.owner.uploadAction.invoke(arrayList);
		Objects.requireNonNull(upload);
		io.reactivex.Completable wrappedUpload = hu.akarnokd.rxjava3.bridge.RxJavaBridge.toV2Completable(upload);
		io.reactivex.Completable insert = LogUploader.getDao(this.owner).insert(list);
		Objects.requireNonNull(insert, "next is null");
		// If the upload fails, andThen never subscribes the delete, so the rows stay stored for
		// the next tick.
		return wrappedUpload.andThen(insert);
	}
}
