/*
 * Collects the views of a video call screen in a ConstraintLayout root: two WebRTC
 * SurfaceViewRenderers, a card, a frame layout, five control images, three linear layouts, a
 * status layout and name, timer and status texts. The class only stores these references; starting
 * the renderers, wiring clicks and updating the texts are left to the code that holds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import org.webrtc.SurfaceViewRenderer;

@SuppressWarnings("unused")
public final class VideoCallBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested inside the root and separate from rootView.
     */
    public @NonNull final ConstraintLayout overlayLayout;
    public @NonNull final CardView localCard;
    /**
     * Plain ImageViews; this class sets no listeners on them, so callers attach click handling.
     */
    public @NonNull final ImageView micImage;
    public @NonNull final ImageView cameraImage;
    public @NonNull final ImageView endCallImage;
    public @NonNull final ImageView switchImage;
    public @NonNull final ImageView muteImage;
    public @NonNull final LinearLayout controlsLayout;
    public @NonNull final LinearLayout topLayout;
    public @NonNull final LinearLayout bottomLayout;
    /**
     * Holding a SurfaceViewRenderer here does not prepare it: in the WebRTC library, a renderer
     * must be initialised with an EGL context before it draws frames and released when it is no
     * longer used.
     */
    public @NonNull final SurfaceViewRenderer localRenderer;
    public @NonNull final FrameLayout remoteContainer;
    public @NonNull final SurfaceViewRenderer remoteRenderer;
    public @NonNull final RelativeLayout statusLayout;
    public @NonNull final TextView nameText;
    /**
     * Updated by callers; this class runs no timer.
     */
    public @NonNull final TextView timerText;
    public @NonNull final TextView statusText;

    public VideoCallBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout overlayLayout,
        @NonNull CardView localCard,
        @NonNull Guideline guideline,
        @NonNull ImageView micImage,
        @NonNull ImageView cameraImage,
        @NonNull ImageView endCallImage,
        @NonNull ImageView switchImage,
        @NonNull ImageView muteImage,
        @NonNull LinearLayout controlsLayout,
        @NonNull LinearLayout topLayout,
        @NonNull LinearLayout bottomLayout,
        @NonNull SurfaceViewRenderer localRenderer,
        @NonNull FrameLayout remoteContainer,
        @NonNull SurfaceViewRenderer remoteRenderer,
        @NonNull RelativeLayout statusLayout,
        @NonNull TextView nameText,
        @NonNull TextView timerText,
        @NonNull TextView statusText
    ) {
        this.rootView = rootView;
        this.overlayLayout = overlayLayout;
        this.localCard = localCard;
        this.micImage = micImage;
        this.cameraImage = cameraImage;
        this.endCallImage = endCallImage;
        this.switchImage = switchImage;
        this.muteImage = muteImage;
        this.controlsLayout = controlsLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.localRenderer = localRenderer;
        this.remoteContainer = remoteContainer;
        this.remoteRenderer = remoteRenderer;
        this.statusLayout = statusLayout;
        this.nameText = nameText;
        this.timerText = timerText;
        this.statusText = statusText;
    }

    /**
     * Returns the outer ConstraintLayout, not overlayLayout.
     */
    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
