/*
 * Action that, when run, removes key from the helper's videoRpcIds and leaves all other helper
 * state unchanged.
 */
package app.tallevia.webrtc;

public final class RemovePeerEntryTask implements io.reactivex.rxjava3.functions.Action {
    public final int key;
    public final WebRtcHelper helper;

    @Override
    public final void run() {
        this.helper.videoRpcIds.remove(this.key);
    }

    public RemovePeerEntryTask(WebRtcHelper helper, int key) {

        this.helper = helper;
        this.key = key;
    }
}
