/*
 * Fills one message layout (file row, text, time and status icon) from a TimedMessage. Tapping the
 * file row emits an Outgoing MessageState on the subject shared with ChatAdapter. For outgoing
 * messages the status picks the icon, and a null or unhandled status throws at bind time.
 */
package app.chat.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.model.MessageState;
import app.chat.model.TimedMessage;
import app.model.chat.ChatMessage;
import app.timeout.UnexpectedAppStateException;
import app.ui.binding.MessageFileItemBinding;

import io.reactivex.rxjava3.subjects.PublishSubject;

import mts2doc.garvavo.R;

public final class MessageBinder {

    public final MessageFileItemBinding binding;

    public final PublishSubject<MessageState> events;

    public void bind(final TimedMessage message) {
        // Only null hides the file row. An empty name still shows it.
        boolean ifExist = message.message.fileName != null;
        ViewGroup rlFile = binding.fileContainer;

        if (ifExist) {
            rlFile.setVisibility(View.VISIBLE);

            TextView txtFileName = binding.fileNameView;
            String fileName = message.message.fileName;
            txtFileName.setText(fileName);

            View txtFileSize = binding.fileSizeView;
            // The size view is hidden on every bind, whatever the message.
            txtFileSize.setVisibility(View.GONE);

            // A new listener is set on each bind and captures this message. A reused layout
            // therefore reports the message it currently shows, not an earlier one.
            rlFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PublishSubject<MessageState> events = MessageBinder.this.events;
                    ChatMessage chatMessage = message.message;
                    MessageState.Outgoing state = new MessageState.Outgoing(chatMessage);
                    events.onNext(state);
                }
            });
        } else {
            rlFile.setVisibility(View.GONE);
        }

        TextView txtMessage = binding.messageView;
        txtMessage.setText(message.message.message);

        TextView txtDate = binding.dateView;
        txtDate.setText(message.time);

        // Incoming messages return before the status is read, so a null state on an incoming
        // message does not throw.
        if (ChatMessage.MessageType.INCOMING == message.message.type) {
            ImageView imgMessageState = binding.statusIconView;
            imgMessageState.setVisibility(View.GONE);

            return;
        }

        ImageView imgMessageState = binding.statusIconView;
        imgMessageState.setVisibility(View.VISIBLE);

        ImageView imageView = binding.statusIconView;
        ChatMessage.MessageState state = message.message.state;
        if (state != null) {
            switch (state) {
                // SEND and DELIVERED use the same drawable, so the two look identical.
                case SEND:  {
                    imageView.setImageResource(R.drawable.chat_message_delivered);
                    return;
                }
                case READ: {
                    imageView.setImageResource(R.drawable.chat_message_read);
                    return;
                }
                case DELIVERED: {
                    imageView.setImageResource(R.drawable.chat_message_delivered);
                    return;
                }
            }
        }
        // Reached for a null state or any value not handled above. sneakyThrow always throws
        // itself, and the throw here only tells the compiler the method ends.
        throw sneakyThrow(new UnexpectedAppStateException("Unknown or null chat message state"));
    }

    public MessageBinder(MessageFileItemBinding binding, PublishSubject<MessageState> events) {
        this.binding = binding;
        this.events = events;
    }

    public final void setRootVisible(boolean visible) {
        RelativeLayout root = binding.rootView;
        // GONE rather than INVISIBLE, so the hidden variant takes no space in the row.
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Throws the given exception without declaring it, even when it is checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged. At
        // the call site T is inferred as RuntimeException, so no throws clause is needed.
        throw (T) thrown;
    }
}
