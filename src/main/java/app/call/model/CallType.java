/*
 * Distinguishes audio calls from video calls in CallSession.
 */
package app.call.model;

public enum CallType {
    AUDIO,
    VIDEO;

    CallType() {
    }
}
