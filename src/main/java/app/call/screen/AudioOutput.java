/*
 * Reduces audio routing to one operation, turning the speakerphone on.
 */
package app.call.screen;

public interface AudioOutput {
    void enableSpeakerphone();
}
