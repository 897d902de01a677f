/*
 * Enumerates the two actions on a call, ANSWER and DECLINE.
 */
package app.call.action;

public enum CallAction {
    ANSWER, DECLINE,
}
