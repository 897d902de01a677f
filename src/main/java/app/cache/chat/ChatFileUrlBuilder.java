/*
 * Builds the download URL for the file attached to a chat message from a base URL, a ticket id and
 * a message id.
 */
package app.cache.chat;

import app.service.TextResolver;

import u.s.c.i;

public final class ChatFileUrlBuilder implements TextResolver {
  public final String baseUrl;

  public ChatFileUrlBuilder(String baseUrl) {
    i.e(baseUrl, "baseUrl");
    this.baseUrl = baseUrl;
  }

  @Override public String resolveText(int ticketId, String messageId) {
    i.e(messageId, "messageId");
    // No separator is added, so base "B/" with ticket 7 and message "m1" gives
    // "B/v1/chat/message/get-file?ticket_id=7&message_id=m1".
    return baseUrl + "v1/chat/message/get-file?ticket_id=" + ticketId + "&message_id=" + messageId;
  }
}
