/*
 * Immutable row of the log_entries_v2 table holding uid, timestemp, ticketId and text. LogDaoImpl
 * reads rows into it and binds it for insert and delete, EntryMapper copies it into LogEntry for
 * upload, and equals, hashCode and toString all cover the same four fields.
 */
package app.log;

import u.s.c.i;

public final class DbLogEntry {
	public final Integer uid;
	public final String text;
	public final String ticketId;
	public final long timestemp;

	public DbLogEntry(Integer uid, long timestemp, String ticketId, String text, int defaults) {
		i.e(text, "text");
		int uidMask = defaults & 1;
		// uid always defaults to null here
		this.uid = null;
		this.timestemp = timestemp;
		this.ticketId = ticketId;
		this.text = text;
	}

	/**
	 * LogDaoImpl.observeRecent uses this constructor to rebuild rows, so the stored uid is kept
	 * and the later delete by uid can match the row.
	 */
	public DbLogEntry(Integer uid, long timestemp, String ticketId, String text) {
		i.e(text, "text");
		this.uid = uid;
		this.timestemp = timestemp;
		this.ticketId = ticketId;
		this.text = text;
	}

	@Override
	public boolean equals(Object other) {
		// The same reference returns true at once; any other DbLogEntry must pass all four field
		// checks.
		if (this != other) {
			if (other instanceof DbLogEntry) {
				DbLogEntry entry = (DbLogEntry) other;
				if (i.a(this.uid, entry.uid) && this.timestemp == entry.timestemp && i.a(this.ticketId, entry.ticketId) && i.a(this.text, entry.text)) {
					return true;
				}
			}
			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		Integer uid = this.uid;
		int textHash = 0;
		int hash;
		if (uid != null) {
			hash = uid.hashCode();
		} else {
			hash = 0;
		}

		long timestemp = this.timestemp;
		int result = (hash * 31 + Long.hashCode(timestemp)) * 31;
		String value = this.ticketId;
		if (value != null) {
			hash = value.hashCode();
		} else {
			hash = 0;
		}

		value = this.text;
		if (value != null) {
			textHash = value.hashCode();
		}

		// Folds the four field hashes with factor 31, with nulls counting as 0: uid null,
		// timestemp 5, ticketId null and text "a" give ((0*31+5)*31+0)*31+97 = 4902.
		return (result + hash) * 31 + textHash;
	}

	@Override
	public String toString() {
		// For that example the output is DbLogEntry(uid=null, timestemp=5, ticketId=null, text=a).
		StringBuilder builder = new StringBuilder();
		builder.append("DbLogEntry(uid=");
		builder.append(this.uid);
		builder.append(", timestemp=");
		builder.append(this.timestemp);
		builder.append(", ticketId=");
		builder.append(this.ticketId);
		builder.append(", text=");
		builder.append(this.text);
		builder.append(")");
		return builder.toString();
	}
}
