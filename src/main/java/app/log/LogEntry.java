/*
 * Upload payload that EntryMapper builds from a DbLogEntry: timestamp, ticketId and text, without
 * the database uid.
 */
package app.log;

import u.s.c.i;

public final class LogEntry {
	public final String text;
	public final String ticketId;
	public final long timestamp;

	public LogEntry(long timestamp, String ticketId, String text) {
		i.e(text, "text");
		this.timestamp = timestamp;
		this.ticketId = ticketId;
		this.text = text;
	}
}
