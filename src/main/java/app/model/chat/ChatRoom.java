/*
 * Pairs a member list with messages held in a ReadOnlyMapList; both pass through i.e, and rooms
 * compare by identity.
 */
package app.model.chat;

import java.util.List;

import d.a.a.r.readonly.ReadOnlyMapList;
import u.s.c.i;

public final class ChatRoom {
    public final List<Member> members;
    public final ReadOnlyMapList<ChatMessage> messages;

    public ChatRoom(List<Member> members, ReadOnlyMapList<ChatMessage> messages) {
        i.e(members, "members");
        i.e(messages, "messages");
        this.members = members;
        this.messages = messages;
    }
}
