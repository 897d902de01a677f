/*
 * Names what triggered a media update in CallState.Media and CallUpdate.Event.
 */
package app.call.model;

public enum CallAction {
    StateChanged,
    PeerDeletedByLocal,
    PeerDeletedByRemoteParticipant,
    MediaAvailable;

    CallAction() {
    }
}
