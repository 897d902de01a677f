/*
 * Application lifecycle callbacks that mute call audio while CallContainerActivity is stopped and
 * restore it when that activity starts again. onActivityStopped records the current audio state in
 * pendingCallState before muting, and onActivityStarted reapplies the recorded value if there is
 * one.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.call.CallController;

import com.pelnerel.garvavo.screens.call.CallContainerActivity;

public final class VideoCallLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final CallController videoHelper;
    /**
     * Null until the call activity first stops, so its first start leaves audio untouched;
     * afterwards it holds the value recorded at the latest stop.
     */
    public Boolean pendingCallState;

    public VideoCallLifecycleCallbacks(CallController videoHelper) {
        this.videoHelper = videoHelper;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity instanceof CallContainerActivity) {
            if (pendingCallState != null) {
                // The null check above makes unboxing the Boolean safe here.
                videoHelper.setAudioEnabled(pendingCallState);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof CallContainerActivity) {
            pendingCallState = videoHelper.isAudioEnabled();
            videoHelper.setAudioEnabled(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
