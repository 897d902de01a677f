/*
 * Registers a receiver for Bluetooth headset connection changes as soon as the monitor is
 * constructed, and reports each change to the listener as connected or not. The receiver is a
 * field initializer, so it exists before the constructor registers it, and the listener is
 * assigned before registration.
 */
package app.core.system.call.monitor.headset;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.call.headset.HeadsetListener;

/**
 * The second headset monitor of a call, beside the wired one (HeadsetMonitor): reports whether a
 * Bluetooth headset is connected, from the system's headset connection broadcasts.
 */
public final class VideoStateMonitor {
    public final HeadsetListener listener;
    public final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as disconnected, and the connecting and disconnecting states
            // also report false; only STATE_CONNECTED reports true.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            listener.onHeadsetStateChanged(state == BluetoothProfile.STATE_CONNECTED);
        }
    };

    public VideoStateMonitor(Context context, HeadsetListener listener) {
        this.listener = listener;
        context.registerReceiver(headsetReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
    }
}
