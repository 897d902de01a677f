package app.call.headset;

/**
 * Receives wired headset plug changes reported by HeadsetMonitor.
 */
public interface HeadsetListener {
    /** Подключены ли наушники */
    void onHeadsetStateChanged(boolean connected);
}
