package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two MessageFileItemBinding instances, one for incoming and one for outgoing messages,
 * inside a FrameLayout root.
 */
public final class MessageContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MessageFileItemBinding incomingMessage;

  @NonNull
  public final MessageFileItemBinding outgoingMessage;

  /**
   * The include argument becomes incomingMessage. The three top FrameLayouts are accepted but not
   * stored.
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
}
