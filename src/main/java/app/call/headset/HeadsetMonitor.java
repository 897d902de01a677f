/*
 * Reports to a HeadsetListener whether a wired headset is plugged in: once from the AudioManager's
 * current state at construction, then on each headset-plug broadcast caught by a receiver it
 * registers on the given Context.
 */
package app.call.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Возможность на лету определять, подключены ли вайрированные наушники
 */
public final class HeadsetMonitor {
    public final Context context;
    public final AudioManager audioManager;
    public final HeadsetListener listener;
    public final IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
    public final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // The state extra is 0 for unplugged and 1 for plugged; a missing extra reads as
                // -1 and, like any other value, is ignored.
                switch (intent.getIntExtra("state", -1)) {
                    case 0:
                        listener.onHeadsetStateChanged(false);
                        break;
                    case 1:
                        listener.onHeadsetStateChanged(true);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public HeadsetMonitor(Context context, AudioManager audioManager, HeadsetListener listener) {
        this.context = context;
        this.audioManager = audioManager;
        this.listener = listener;
        // The current state is pushed before the receiver is registered, so the listener has a
        // value even if no broadcast ever arrives.
        listener.onHeadsetStateChanged(audioManager.isWiredHeadsetOn());
        context.registerReceiver(headsetReceiver, headsetFilter);
    }
}
