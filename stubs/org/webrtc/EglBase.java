// Stand-in for org.webrtc.EglBase (the org.webrtc Android library is not on Maven Central):
// no EGL here; create() gives an object whose context is only passed along.
package org.webrtc;

public interface EglBase {

    interface Context {
    }

    static EglBase create() {
        return new EglBase() {
            private final Context context = new Context() { };

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            // Does nothing, while the real release frees the EGL context and surface.
            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
