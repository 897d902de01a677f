/*
 * Shows chat messages in a RecyclerView, where each row holds both an incoming and an outgoing
 * layout and only the one matching the message type is visible. A single PublishSubject is created
 * here and handed to every holder and every MessageBinder. Taps on a file row and recycled rows
 * both emit MessageState values on it, and one subscriber to events sees all of them.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.MessageState;
import app.chat.model.TimedMessage;
import app.model.chat.ChatMessage;
import app.ui.binding.MessageContainerBinding;
import app.ui.binding.MessageFileItemBinding;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import mts2doc.garvavo.R;

public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {

    /**
     * Read directly for item count and binding. After changing it, callers need a matching notify
     * call, or RecyclerView keeps drawing the old items.
     */
    public final List<TimedMessage> messages = new ArrayList<>();

    public final PublishSubject<MessageState> events;

    public ChatAdapter() {
        PublishSubject<MessageState> create = PublishSubject.create();
        events = create;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The attach flag is false because RecyclerView adds the row to the parent itself.
        Context context = parent.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.item_chat_message, parent, false);
        MessageContainerBinding binding = MessageContainerBinding.bind(view);

        return new MessageHolder(binding, events);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        TimedMessage message = messages.get(position);
        // Stored so onViewRecycled can report which message the row last showed.
        holder.message = message;

        MessageBinder visibleContent;
        MessageBinder hiddenContent;

        // Any type other than INCOMING, including null, is drawn as outgoing.
        if (ChatMessage.MessageType.INCOMING == message.message.type) {
            visibleContent = holder.incomingContent;
            hiddenContent = holder.outgoingContent;
        } else {
            visibleContent = holder.outgoingContent;
            hiddenContent = holder.incomingContent;
        }

        visibleContent.bind(message);
        // Holders are reused, so the other layout must be hidden on every bind. Otherwise a row
        // that last showed the opposite type would display both.
        visibleContent.setRootVisible(true);
        hiddenContent.setRootVisible(false);
    }

    @Override
    public void onViewRecycled(MessageHolder holder) {
        TimedMessage viewRecycledMessage = holder.message;
        // A holder that was created but never bound has no message and emits nothing.
        if (viewRecycledMessage == null) {
            return;
        }

        ChatMessage message = viewRecycledMessage.message;
        // Recycling emits an Incoming state wrapping the row's last message.
        MessageState.Incoming values = new MessageState.Incoming(message);

        holder.events.onNext(values);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Keeps both binders and the shared subject for one row, plus the message last bound to it.
     */
    public static final class MessageHolder extends RecyclerView.ViewHolder {

        public final MessageBinder incomingContent;
        public final MessageBinder outgoingContent;
        public final PublishSubject<MessageState> events;
        public TimedMessage message;

        public MessageHolder(MessageContainerBinding binding, PublishSubject<MessageState> events) {
            super(binding.getRoot());

            this.events = events;

            MessageFileItemBinding incomingBinding = binding.incomingMessage;
            this.incomingContent = new MessageBinder(incomingBinding, events);

            MessageFileItemBinding outgoingBinding = binding.outgoingMessage;
            this.outgoingContent = new MessageBinder(outgoingBinding, events);
        }
    }
}
