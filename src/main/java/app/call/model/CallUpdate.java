/*
 * Represents call updates as four final nested kinds. Idle and Closed carry nothing, Failure
 * carries a Throwable, and Event carries a CallAction with a session id, audio and video flags,
 * and video tracks.
 */
package app.call.model;

import u.s.c.i;

public abstract class CallUpdate {

    public static final class Idle extends CallUpdate {
        public Idle() {
            super(null);
        }
    }

    public static final class Closed extends CallUpdate {
        public Closed() {
            super(null);
        }
    }

    public static final class Failure extends CallUpdate {
        public final Throwable cause;

        public Failure(Throwable cause) {
            super(null);
            i.e(cause, "cause");
            this.cause = cause;
        }
    }

    public static final class Event extends CallUpdate {
        public final CallAction action;
        /**
         * The session id lives on Event itself, because the CallUpdate base has no session id
         * field.
         */
        public final String sessionId;
        public final boolean audioEnabled;
        public final boolean videoEnabled;
        public final VideoTracks videoTracks;

        public Event(CallAction action, String sessionId, boolean audioEnabled,
                boolean videoEnabled, VideoTracks videoTracks) {
            super(null);
            i.e(action, "action");
            this.action = action;
            this.sessionId = sessionId;
            this.audioEnabled = audioEnabled;
            this.videoEnabled = videoEnabled;
            this.videoTracks = videoTracks;
        }
    }

    /**
     * Every subclass calls super(null), which resolves to this overload; the marker argument is
     * ignored.
     */
    public CallUpdate(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public CallUpdate() {
    }
}
