/*
 * Formats a tagged log line, optionally carrying a ticket id, and pushes it as a timestamped
 * DbLogEntry into the uploader's lazily created log subject; the uploader is given once in the
 * constructor and the field is final.
 */
package d.a.a.logging;

import d.a.a.b.logging.LogDriver;
import app.log.DbLogEntry;
import app.log.LogUploader;

import java.util.Objects;

import io.reactivex.Observer;

import u.s.c.i;

public final class RemoteLogAdapter implements LogDriver {
    public final LogUploader remoteLogger;

    @Override
    public void write(String tag, String msg, Throwable error, String ticketId) {
        i.e(tag, "tag");
        // Text is "[tag] msg" without a ticket and "[tag] ticketId=T msg" with one; tag Net,
        // ticket 42 and msg up give "[Net] ticketId=42 up".
        String text = (ticketId == null ? new StringBuilder().append('[').append(tag).append("] ") : new StringBuilder().append('[').append(tag).append("] ticketId=").append(ticketId).append(' ')).append(msg).toString();
        LogUploader logUploader = this.remoteLogger;
        Objects.requireNonNull(logUploader);
        i.e(text, "text");
        ((Observer) logUploader.logSubjectLazy.getValue()).onNext(new DbLogEntry(null, System.currentTimeMillis(), ticketId, text, 1));
    }

    public RemoteLogAdapter(LogUploader remoteLogger) {
        i.e(remoteLogger, "remoteLogger");
        this.remoteLogger = remoteLogger;
    }
}
