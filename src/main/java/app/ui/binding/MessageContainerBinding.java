/*
 * Binds a chat message item whose FrameLayout root holds two included message layouts and three
 * more FrameLayouts. bind looks up all five children first, then binds both includes with
 * MessageFileItemBinding.bind. The instance therefore exposes the incoming and outgoing layouts as
 * two separate bindings.
 */
package app.ui.binding;

import mts2doc.garvavo.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MessageFileItemBinding incomingMessage;

  @NonNull
  public final MessageFileItemBinding outgoingMessage;

  /**
   * include becomes incomingMessage and outgoingInclude becomes outgoingMessage; the three top
   * FrameLayouts are accepted but not kept.
   */
  public MessageContainerBinding(@NonNull FrameLayout rootView,
      @NonNull MessageFileItemBinding include, @NonNull MessageFileItemBinding outgoingInclude,
      @NonNull FrameLayout topCallInclude, @NonNull FrameLayout topRequestInclude,
      @NonNull FrameLayout topStatusInclude) {
    this.rootView = rootView;
    this.incomingMessage = include;
    this.outgoingMessage = outgoingInclude;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the views of item_chat_message by id; the first one missing is named in the
   * exception.
   */
  @NonNull
  public static MessageContainerBinding bind(@NonNull View rootView) {
    // The order of ids fixes the indexes used below: 0 and 1 are the incoming and outgoing
    // content, and 2 to 4 are the FrameLayouts passed to the constructor.
    int[] ids = {R.id.contentIncoming, R.id.contentOutgoing, R.id.topCallInclude,
        R.id.topRequestInclude, R.id.topStatusInclude};
    View[] views = new View[ids.length];
    for (int index = 0; index < ids.length; index++) {
      views[index] = rootView.findViewById(ids[index]);
      if (views[index] == null) {
        String resourceName = rootView.getResources().getResourceName(ids[index]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // The nested binds run only after all five lookups pass, so an absent child of the root is
    // reported before any absent view inside an include; the casts throw ClassCastException if a
    // found view is not a FrameLayout.
    return new MessageContainerBinding((FrameLayout) rootView, MessageFileItemBinding.bind(views[0]),
        MessageFileItemBinding.bind(views[1]), (FrameLayout) views[2], (FrameLayout) views[3],
        (FrameLayout) views[4]);
  }
}
