/*
 * Holds the chat screen's views and builds itself from an inflated root through bind, which finds
 * each child by id in a fixed order. The labelled block gives every lookup one shared exit: a null
 * result breaks out while id still holds the failing id, and the code after the block turns that
 * id into a resource name. getRoot returns the root typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import mts2doc.garvavo.R;

/**
 * Binding of the chat screen (layout fragment_chat): header with back, avatar, name and video call, the message list, the attached file row and the message input.
 */
public final class FragmentChatBinding implements ViewBinding {
    /**
     * Filled by a cast in bind, so bind needs a ConstraintLayout as its root.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EditText editMessage;
    @NonNull
    public final ImageView imgAttach;
    @NonNull
    public final ImageView imgAvatar;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgDeleteFile;
    @NonNull
    public final ImageView imgSend;
    @NonNull
    public final ImageView imgVideo;
    @NonNull
    public final LinearLayout llMessage;
    /**
     * The two LinearLayouts share a type; their roles come only from the ids used in bind.
     */
    @NonNull
    public final LinearLayout llVideo;
    @NonNull
    public final FrameLayout progressBg;
    @NonNull
    public final ProgressBar progressSend;
    @NonNull
    public final RelativeLayout rlAttachedFiles;
    @NonNull
    public final RecyclerView rvMessages;
    @NonNull
    public final TextView txtAttachedFileName;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtTimeLeft;

    /**
     * Seventeen parameters, six of them ImageViews and three TextViews. Swapping two of the same
     * type still compiles but binds the wrong view, so the argument order must match the field
     * order.
     */
    public FragmentChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editMessage,
            @NonNull ImageView imgAttach,
            @NonNull ImageView imgAvatar,
            @NonNull ImageView imgBack,
            @NonNull ImageView imgDeleteFile,
            @NonNull ImageView imgSend,
            @NonNull ImageView imgVideo,
            @NonNull LinearLayout llMessage,
            @NonNull LinearLayout llVideo,
            @NonNull FrameLayout progressBg,
            @NonNull ProgressBar progressSend,
            @NonNull RelativeLayout rlAttachedFiles,
            @NonNull RecyclerView rvMessages,
            @NonNull TextView txtAttachedFileName,
            @NonNull TextView txtName,
            @NonNull TextView txtTimeLeft) {
        this.rootView = rootView;
        this.editMessage = editMessage;
        this.imgAttach = imgAttach;
        this.imgAvatar = imgAvatar;
        this.imgBack = imgBack;
        this.imgDeleteFile = imgDeleteFile;
        this.imgSend = imgSend;
        this.imgVideo = imgVideo;
        this.llMessage = llMessage;
        this.llVideo = llVideo;
        this.progressBg = progressBg;
        this.progressSend = progressSend;
        this.rlAttachedFiles = rlAttachedFiles;
        this.rvMessages = rvMessages;
        this.txtAttachedFileName = txtAttachedFileName;
        this.txtName = txtName;
        this.txtTimeLeft = txtTimeLeft;
    }

    /**
     * Narrows ViewBinding's View return to ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // Every path sets id before any break, so the error message never resolves this starting
        // 0.
        int id = 0;
        // A break jumps past the return inside the block and straight to the throw below it.
        missingId: {
            // Each step sets id first, so at any break id names the view that was just looked up.
            id = R.id.editMessage;
            // findViewById searches rootView and all of its descendants. Its generic result is
            // cast to the local's type, so a view of another class fails with ClassCastException
            // instead of a break.
            EditText editMessage = rootView.findViewById(id);
            if (editMessage == null) {
                break missingId;
            }
            id = R.id.imgAttach;
            ImageView imgAttach = rootView.findViewById(id);
            if (imgAttach == null) {
                break missingId;
            }
            id = R.id.imgAvatar;
            ImageView imgAvatar = rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }
            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.imgDeleteFile;
            ImageView imgDeleteFile = rootView.findViewById(id);
            if (imgDeleteFile == null) {
                break missingId;
            }
            id = R.id.imgSend;
            ImageView imgSend = rootView.findViewById(id);
            if (imgSend == null) {
                break missingId;
            }
            id = R.id.imgVideo;
            ImageView imgVideo = rootView.findViewById(id);
            if (imgVideo == null) {
                break missingId;
            }
            // The order of checks fixes which id is reported when several views are missing.
            // Example: with both imgSend and txtName absent, the message names imgSend, because it
            // is looked up first.
            id = R.id.llMessage;
            LinearLayout llMessage = rootView.findViewById(id);
            if (llMessage == null) {
                break missingId;
            }
            id = R.id.llVideo;
            LinearLayout llVideo = rootView.findViewById(id);
            if (llVideo == null) {
                break missingId;
            }
            id = R.id.progressBg;
            FrameLayout progressBg = rootView.findViewById(id);
            if (progressBg == null) {
                break missingId;
            }
            id = R.id.progressSend;
            ProgressBar progressSend = rootView.findViewById(id);
            if (progressSend == null) {
                break missingId;
            }
            id = R.id.rlAttachedFiles;
            RelativeLayout rlAttachedFiles = rootView.findViewById(id);
            if (rlAttachedFiles == null) {
                break missingId;
            }
            // A RecyclerView is found like any other view; its adapter and layout manager are not
            // touched here.
            id = R.id.rvMessages;
            RecyclerView rvMessages = rootView.findViewById(id);
            if (rvMessages == null) {
                break missingId;
            }
            id = R.id.txtAttachedFileName;
            TextView txtAttachedFileName = rootView.findViewById(id);
            if (txtAttachedFileName == null) {
                break missingId;
            }
            id = R.id.txtName;
            TextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }
            // The last lookup; reaching the return means all sixteen children were found.
            id = R.id.txtTimeLeft;
            TextView txtTimeLeft = rootView.findViewById(id);
            if (txtTimeLeft == null) {
                break missingId;
            }
            // The cast of the root runs only after every lookup succeeds, so a missing child is
            // reported before a wrong root type is.
            return new FragmentChatBinding((ConstraintLayout) rootView, editMessage, imgAttach, imgAvatar, imgBack, imgDeleteFile, imgSend, imgVideo, llMessage, llVideo, progressBg, progressSend, rlAttachedFiles, rvMessages, txtAttachedFileName, txtName, txtTimeLeft);
        }
        // Resources.getResourceName gives the id as "package:type/entry", which makes the message
        // readable.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view reaches the caller as a NullPointerException whose message carries the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
