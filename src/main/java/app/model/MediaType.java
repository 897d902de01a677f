/*
 * Two media kinds, audio and video, with no attached data; fetchCallInfo takes one of them.
 */
package app.model;

public enum MediaType {
    AUDIO,
    VIDEO;

    private MediaType() {
    }
}
