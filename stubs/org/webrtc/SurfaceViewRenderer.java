// Stand-in for org.webrtc.SurfaceViewRenderer: a plain SurfaceView that a layout can hold and a
// video track can take as a sink; it draws no frames. init keeps the EGL context it would draw
// with (the real one drops every frame until then), release drops it.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public EglBase.Context sharedContext;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        if (this.sharedContext != null) {
            throw new IllegalStateException("Already initialized");
        }
        this.sharedContext = sharedContext;
    }

    public void release() {
        sharedContext = null;
    }
}
