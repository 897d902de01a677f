/*
 * Call states; UNDEF covers any telephony state the mappers don't recognize.
 */
package app.call.telephony;

public enum CallState {
    IDLE, RINGING, IN_CALL, UNDEF
}
