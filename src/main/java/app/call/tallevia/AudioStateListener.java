/*
 * Stores each headset state change as the owner's speakerOn flag, then reapplies speakerphone
 * routing with that flag and the owner's current muted flag.
 */
package app.call.tallevia;

import app.call.headset.HeadsetListener;

public final class AudioStateListener implements HeadsetListener {
    public final CallManager owner;

    @Override
    public void onHeadsetStateChanged(boolean status) {
        owner.speakerOn = status;
        CallManager.applySpeakerphone(owner, owner.speakerOn, owner.muted);
    }

    public AudioStateListener(CallManager owner) {
        this.owner = owner;
    }
}
