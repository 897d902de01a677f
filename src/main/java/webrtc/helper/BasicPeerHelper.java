/*
 * Concrete PeerHelperBase that adds no state or behaviour; its disposal is exactly the base
 * class's.
 */
package webrtc.helper;

public class BasicPeerHelper extends PeerHelperBase {


    public BasicPeerHelper(String name, String streamLabel) {
        super(name, streamLabel);
    }

    @Override
    public void dispose2() {
        super.dispose2();
    }
}
