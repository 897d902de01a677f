/*
 * Binds one message bubble layout rooted in a RelativeLayout. bind finds eight children by id and
 * stops at the first null. The constructor keeps the status icon, file container, date, file name,
 * file size and message text as fields. MessageContainerBinding calls bind twice, once per
 * included message, so both included layouts must carry all eight ids.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mts2doc.garvavo.R;

public final class MessageFileItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final ConstraintLayout fileContainer;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView fileNameView;

  @NonNull
  public final TextView fileSizeView;

  @NonNull
  public final TextView messageView;

  /**
   * The file image and the date LinearLayout are required by bind but not stored; imgMessageState,
   * not imgFile, becomes statusIconView.
   */
  public MessageFileItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFile, @NonNull ImageView imgMessageState,
      @NonNull LinearLayout llDate, @NonNull ConstraintLayout rlFile,
      @NonNull TextView txtDate, @NonNull TextView txtFileName, @NonNull TextView txtFileSize,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.statusIconView = imgMessageState;
    this.fileContainer = rlFile;
    this.dateView = txtDate;
    this.fileNameView = txtFileName;
    this.fileSizeView = txtFileSize;
    this.messageView = txtMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id naming that view; the return at the end of
    // the block is the only path that skips the throw.
    missingId: {
      // Lookups run in this fixed order, so if both img_file and img_message_state are absent,
      // only img_file is named in the exception.
      id = R.id.img_file;
      ImageView imgFile = rootView.findViewById(id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.img_message_state;
      ImageView imgMessageState = rootView.findViewById(id);
      if (imgMessageState == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.rl_file;
      // rl_file is assigned to a ConstraintLayout variable, so the layout must declare that view
      // as a ConstraintLayout or a subclass, or the generic cast throws ClassCastException.
      ConstraintLayout rlFile = rootView.findViewById(id);
      if (rlFile == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_file_name;
      TextView txtFileName = rootView.findViewById(id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = rootView.findViewById(id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; MessageContainerBinding passes its include views
      // here, so each of those includes must be rooted in a RelativeLayout.
      return new MessageFileItemBinding((RelativeLayout) rootView, imgFile, imgMessageState,
          llDate, rlFile, txtDate, txtFileName, txtFileSize, txtMessage);
    }
    // The message carries the full resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
