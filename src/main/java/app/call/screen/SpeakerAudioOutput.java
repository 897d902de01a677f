/*
 * AudioOutput backed by Android's AudioManager that sends call audio to the loudspeaker.
 */
package app.call.screen;

import android.media.AudioManager;

import u.s.c.i;

public final class SpeakerAudioOutput implements AudioOutput {
    /**
     * Supplied through the constructor and never null after the check below.
     */
    public final AudioManager audioManager;

    public SpeakerAudioOutput(AudioManager audioManager) {
        i.e(audioManager, "audioManager");
        this.audioManager = audioManager;
    }

    @Override
    public void enableSpeakerphone() {
        // Only switches the speakerphone on; this class never turns it off.
        this.audioManager.setSpeakerphoneOn(true);
    }
}
