/*
 * Immutable JSON body that pairs a ticket id with a message id for the message fetch call, which
 * Gson writes under snake_case keys.
 */
package app.chat.model2;

import com.google.gson.annotations.SerializedName;

public final class MessageGetRequest {
    @SerializedName("ticket_id")
    private final int ticketId;
    @SerializedName("message_id")
    private final String messageId;
    public MessageGetRequest(int ticketId, String messageId) {
        this.ticketId = ticketId;
        this.messageId = messageId;
    }
}
