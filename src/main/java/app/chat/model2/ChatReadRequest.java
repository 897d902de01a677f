/*
 * Immutable JSON request body that pairs a ticket id with a message id, which Gson writes under
 * the snake_case keys below.
 */
package app.chat.model2;

import com.google.gson.annotations.SerializedName;

public final class ChatReadRequest {
    @SerializedName("ticket_id")
    private final int ticketId;
    @SerializedName("message_id")
    private final String messageId;
    public ChatReadRequest(int ticketId, String messageId) {
        this.ticketId = ticketId;
        this.messageId = messageId;
    }
}
