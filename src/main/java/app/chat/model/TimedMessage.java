/*
 * Pairs a chat message with a display time string; both are required and fixed once constructed.
 */
package app.chat.model;

import app.model.chat.ChatMessage;

import u.s.c.i;

public final class TimedMessage {
    public final ChatMessage message;

    public final String time;

    public TimedMessage(ChatMessage chatMessage, String time) {
        i.e(chatMessage, "chatMessage");
        i.e(time, "time");
        this.message = chatMessage;
        this.time = time;
    }
}
