/*
 * Three kinds of consultation: video, audio or chat.
 */
package app.ui.consult;

public enum ConsultMode {
    VIDEO,
    AUDIO,
    CHAT
}
