/*
 * Tags a chat message with its direction: the Incoming and Outgoing subclasses each pass their
 * message to the shared final field, so callers tell the direction by subtype and read the message
 * from the base class.
 */
package app.chat.model;

import app.model.chat.ChatMessage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import u.s.c.i;

public abstract class MessageState {
    public final ChatMessage message;

    public MessageState(ChatMessage chatMessage, DefaultConstructorMarker marker) {
        this.message = chatMessage;
    }

    public static final class Incoming extends MessageState {
        public Incoming(ChatMessage chatMessage) {
            super(chatMessage, null);
            i.e(chatMessage, "message");
        }
    }

    public static final class Outgoing extends MessageState {
        public Outgoing(ChatMessage chatMessage) {
            super(chatMessage, null);
            i.e(chatMessage, "message");
        }
    }
}
