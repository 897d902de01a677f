/*
 * Connection kinds for a consult, each carrying a lowercase label string.
 */
package app.model;

public enum ConnectionType {
    VIDEO("video"),
    AUDIO("audio"),
    CHAT("chat");

    ConnectionType(String label) {
        this.label = label;
    }

    public final String label;
}
