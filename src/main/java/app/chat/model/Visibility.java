/*
 * Three display states an element can take: HIDE, SHOW or PROGRESS.
 */
package app.chat.model;

public enum Visibility {
    HIDE,
    SHOW,
    PROGRESS
}
