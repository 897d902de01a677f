/*
 * Serializable base for message content with an optional text. EmptyMessage passes null, so its
 * getText returns null, while TextMessage sends its string through i.e and returns it from
 * getText.
 */
package app.model.chat;

import java.io.Serializable;

import u.s.c.i;

public abstract class Message implements Serializable {

    public final String text;

    public Message(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static final class EmptyMessage extends Message {
        public EmptyMessage() {
            super(null);
        }
    }

    public static final class TextMessage extends Message {
        public final String message;
        public TextMessage(String message) {
            super(message);
            i.e(message, "message");
            this.message = message;
        }
        @Override public String getText() {
            return message;
        }
    }
}
