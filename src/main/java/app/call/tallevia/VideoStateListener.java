/*
 * Stores each headset state change as the owner's muted flag, then reapplies speakerphone routing
 * with that flag and the owner's current speakerOn flag.
 */
package app.call.tallevia;

import app.call.headset.HeadsetListener;

public final class VideoStateListener implements HeadsetListener {
    public final CallManager owner;

    @Override
    public void onHeadsetStateChanged(boolean status) {
        owner.muted = status;
        CallManager.applySpeakerphone(owner, owner.speakerOn, owner.muted);
    }

    public VideoStateListener(CallManager owner) {
        this.owner = owner;
    }
}
