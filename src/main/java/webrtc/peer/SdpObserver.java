/*
 * Successes are logged at debug level and failures, with the error text, at error level, all under
 * the constructor's tag. The class has the same simple name as the interface it implements, so the
 * interface is written fully qualified.
 */
package webrtc.peer;

import android.util.Log;

import org.webrtc.SessionDescription;

/**
 * SDP callbacks that only log under the given tag; subclasses override the ones they handle.
 */
public class SdpObserver implements org.webrtc.SdpObserver {
    public final String tag;

    public SdpObserver(String tag) {
        this.tag = tag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d(tag, "onCreateSuccess " + sessionDescription);
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.e(tag, "onCreateFailure " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.e(tag, "onSetFailure " + error);
    }
}
