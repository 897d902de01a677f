/*
 * Action that, when run, removes key from the helper's iceRpcIds and leaves all other helper state
 * unchanged.
 */
package app.tallevia.webrtc;

public final class RemoveEntryTask implements io.reactivex.rxjava3.functions.Action {
    public final int key;
    public final WebRtcHelper helper;

    @Override
    public final void run() {
        this.helper.iceRpcIds.remove(this.key);
    }

    public RemoveEntryTask(WebRtcHelper helper, int key) {
        this.helper = helper;
        this.key = key;
    }
}
