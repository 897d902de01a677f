package app.log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import u.s.c.i;

import app.ui.args.DialogHelper;

/**
 * Turns stored rows into LogEntry items, uploads them, and deletes the rows only after the upload
 * succeeds.
 */
public final class EntryMapper<T, R> implements s.b.o.a {
	public final LogUploader owner;

	public EntryMapper(LogUploader owner) {
		this.owner = owner;
	}

	@Override
	public Object a(Object o) {
		List<DbLogEntry> list = (List<DbLogEntry>) o;
		i.e(list, "dbEntries");
		// Capacity comes from the list's size, with 10 passed as a fallback default.
		ArrayList arrayList = new ArrayList(s.b.q.j.a.k(list, 10));
		for (DbLogEntry dbLogEntry : list) {
			arrayList.add(new LogEntry(dbLogEntry.timestemp, dbLogEntry.ticketId, dbLogEntry.text));
		}
		s.b.q.b.a upload = (s.b.q.b.a) this.owner.uploadAction.d(arrayList);
		Objects.requireNonNull(upload);
		r.a.a.a.a wrappedUpload = new r.a.a.a.a(upload);
		s.b.a insert = LogUploader.getDao(this.owner).insert(list);
		Objects.requireNonNull(insert, "next is null");
		// Deletion is chained after the upload, so a failed upload keeps the rows for the next
		// tick.
		return DialogHelper.from(new s.b.p.e.a.a(wrappedUpload, insert));
	}
}
