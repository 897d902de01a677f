/*
 * Represents one chat message with its sender id, text, optional file name, timestamps, delivery
 * state and direction. Only state and type are non-final, so they can be changed after creation
 * without building a new object. equals and hashCode use all eight fields.
 */
package app.model.chat;

import java.util.Date;

import u.s.c.i;

public final class ChatMessage {
    public final String id;
    public final long userId;
    public final String message;
    public final String fileName;
    public final Date createdAt;
    public final Date updatedAt;
    /**
     * Reassigning state or type changes this message's hash, since both feed hashCode.
     */
    public MessageState state;
    public MessageType type;

    public ChatMessage(String id, long userId, String message, String fileName,
                       Date createdAt, Date updatedAt, MessageState state,
                       MessageType type) {
        // Only id, message and createdAt go through i.e; fileName, updatedAt, state and type may
        // be null, and hashCode adds 0 for each null one.
        i.e(id, "id");
        i.e(message, "message");
        i.e(createdAt, "createdAt");
        this.id = id;
        this.userId = userId;
        this.message = message;
        this.fileName = fileName;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.state = state;
        this.type = type;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMessage)) return false;
        ChatMessage chat = (ChatMessage) o;
        return  i.a(id, chat.id) &&
                userId == chat.userId &&
                i.a(message, chat.message) &&
                i.a(fileName, chat.fileName) &&
                i.a(createdAt, chat.createdAt) &&
                i.a(updatedAt, chat.updatedAt) &&
                i.a(state, chat.state) &&
                i.a(type, chat.type);
    }

    @Override public int hashCode() {
        int result = id.hashCode();
        // Long.hashCode folds the id as (int)(userId ^ (userId >>> 32)), so user ids 1 and 1L<<32
        // both contribute 1.
        result = 31 * result + Long.hashCode(userId);
        result = 31 * result + message.hashCode();
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + createdAt.hashCode();
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "ChatMessage(id="
                + id +
                ", userId="
                + userId +
                ", message="
                + message +
                ", fileName="
                + fileName +
                ", createdAt="
                + createdAt +
                ", updatedAt="
                + updatedAt +
                ", state="
                + state +
                ", type="
                + type +
                ")";
    }

    /**
     * Enum hashCode is identity-based, so a message's hash can differ between JVM runs even when
     * its fields match.
     */
    public enum MessageState {
        READ,
        DELIVERED,
        SEND
    }

    /**
     * Held in the mutable type field, which may also be null.
     */
    public enum MessageType {
        INCOMING,
        OUTGOING
    }
}
