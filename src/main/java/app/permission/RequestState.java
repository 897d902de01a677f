/*
 * Three request stages in order, with ordinals 0 through 2.
 */
package app.permission;

public enum RequestState {
    NOT_REQUESTED,
    REQUESTED,
    GRANTED;

    RequestState() {
    }
}
