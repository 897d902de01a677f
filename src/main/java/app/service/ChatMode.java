/*
 * Two modes, CONCLUSION and CHAT, taken by both UriResolver methods.
 */
package app.service;

public enum ChatMode {
    CONCLUSION,
    CHAT;

    ChatMode() {
    }
}
