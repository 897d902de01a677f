/*
 * Request body that sends a list of log entries, each one a message with a numeric time, under the
 * JSON keys log, message and time.
 */
package app.api.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class LogRequest {
    @SerializedName("log")
    private final List<LogEntry> log;

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in what gets
     * serialized.
     */
    public LogRequest(List<LogEntry> list) {
        i.e(list, "log");
        this.log = list;
    }

    public static final class LogEntry {
        @SerializedName("message")
        private final String message;
        @SerializedName("time")
        private final long time;

        public LogEntry(String str, long j) {
            i.e(str, "message");
            this.message = str;
            this.time = j;
        }
    }
}
