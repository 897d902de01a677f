/*
 * Models the states a call publishes through CallController.events(). The abstract base holds the
 * session id, and each state is a nested final subclass, so a state's kind is fixed by its class.
 * Connecting, Connected, Disconnected, Reconnecting, Ended and Idle add nothing to the base. Media
 * adds the triggering CallAction, the audio and video flags and the video tracks, and Error adds a
 * Throwable.
 */
package app.call.model;

import u.s.c.i;

public abstract class CallState {
    public final String sessionId;

    /**
     * The marker parameter is never read; it only gives this constructor a distinct signature.
     */
    public CallState(String sessionId, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.sessionId = sessionId;
    }

    public static final class Connecting extends CallState {
        public Connecting(String sessionId, int flags) {
            super(null, null);
            int defaultMask = flags & 1;
        }
    }

    public static final class Connected extends CallState {
        public Connected(String sessionId) {
            super(sessionId, null);
        }
    }

    public static final class Media extends CallState {
        /**
         * Records which CallAction produced this update, e.g. MediaAvailable or
         * PeerDeletedByRemoteParticipant.
         */
        public final CallAction action;
        /**
         * The audio and video flags as they were when this state was built.
         */
        public final boolean audioEnabled;
        public final boolean videoEnabled;
        public final VideoTracks videoTracks;

        public Media(String sessionId, CallAction action, String detail, boolean audioEnabled,
                boolean videoEnabled, VideoTracks videoTracks) {
            super(sessionId, null);
            i.e(action, "action");
            this.action = action;
            this.audioEnabled = audioEnabled;
            this.videoEnabled = videoEnabled;
            this.videoTracks = videoTracks;
        }
    }

    public static final class Disconnected extends CallState {
        public Disconnected(String sessionId) {
            super(sessionId, null);
        }
    }

    public static final class Reconnecting extends CallState {
        public Reconnecting(String sessionId) {
            super(sessionId, null);
        }
    }

    public static final class Ended extends CallState {
        public Ended(String sessionId) {
            super(sessionId, null);
        }
    }

    public static final class Idle extends CallState {
        public Idle(String sessionId) {
            super(sessionId, null);
        }
    }

    public static final class Error extends CallState {
        /**
         * The Throwable behind this error state, supplied by the constructor.
         */
        public final Throwable cause;

        public Error(String sessionId, Throwable cause) {
            super(sessionId, null);
            i.e(cause, "cause");
            this.cause = cause;
        }
    }
}
