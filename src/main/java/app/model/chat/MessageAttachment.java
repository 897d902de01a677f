/*
 * Pairs a Message with a Link; both go through i.e, and serializing this also writes the message
 * and the link.
 */
package app.model.chat;

import java.io.Serializable;

import app.deeplink.Link;
import u.s.c.i;

public final class MessageAttachment implements Serializable {
    public final Message message;
    public final Link attachment;

    public MessageAttachment(Message message, Link attachment) {
        i.e(message, "message");
        i.e(attachment, "attachment");
        this.message = message;
        this.attachment = attachment;
    }
}
