/*
 * Merges the messages of each incoming chat room into the shared message cache of the sync, and
 * returns every cached message. Each message is tagged outgoing or incoming and marked delivered
 * or read. The cache is changed in place, so it grows across updates. Read state compares a
 * message's creation time with a last read time: the other member's for outgoing messages, the
 * current user's for incoming ones.
 */
package app.chat.usecase;

import app.model.User;
import app.model.chat.ChatMessage;
import app.model.chat.ChatRoom;
import app.model.chat.Member;
import d.a.a.r.readonly.ReadOnlyMapList;
import io.reactivex.rxjava3.functions.Function;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ChatListMerger<T, R> implements Function {
  public final SyncChatStep owner;
  public final User user;

  public ChatListMerger(SyncChatStep owner, User user) {
    this.owner = owner;
    this.user = user;
  }

  @Override
  public Object apply(Object obj) {
    ChatRoom update = (ChatRoom) obj;
    ReadOnlyMapList<ChatMessage> chats = owner.sync.chatsCache;
    ReadOnlyMapList<ChatMessage> updates = update.messages;
    Objects.requireNonNull(chats);
    // A key that is already present gets the newer message but keeps its place in the key list;
    // only unseen keys are appended.
    chats.elementsByKey.putAll(updates.elementsByKey);
    for (Object key : updates.keys) {
      String update2 = (String) key;
      if (!chats.keys.contains(update2)) {
        chats.keys.add(update2);
      }
    }
    List<ChatMessage> items = new ArrayList<>(chats.size());
    for (ChatMessage chatMessage : chats) {
      chatMessage.type = user.id == chatMessage.userId ? ChatMessage.MessageType.OUTGOING :
          ChatMessage.MessageType.INCOMING;

      // Outgoing messages are read once the other member's last read time passes them
      Member member = null;
      for (Member todo : update.members) {
        Member it = (Member) todo;
        if ((it.userId != user.id ? 1 : 0) != 0) {
          member = todo;
          break;
        }
      }

      Member member2 = member;

      // A missing member or a missing read time falls back to the epoch, so an outgoing message
      // created at any later time stays DELIVERED.
      Date date = member2 != null && null != member2.lastRead ? member2.lastRead :
          new Date(0L);
      if (chatMessage.type == ChatMessage.MessageType.OUTGOING) {
        // A message created exactly at the last read time counts as READ, because compareTo
        // returns 0 and only a negative result means DELIVERED.
        chatMessage.state = date.compareTo(chatMessage.createdAt) < 0 ? ChatMessage.MessageState.DELIVERED :
            ChatMessage.MessageState.READ;
      }

      // Incoming messages are read once the current user's last read time passes them
      Member member3 = null;
      for (Member todo : update.members) {
        Member it = (Member) todo;
        if ((it.userId == user.id ? 1 : 0) != 0) {
          member3 = todo;
          break;
        }
      }
      Member member4 = member3;
      Date date2 = member4 != null && null != member4.lastRead ? member4.lastRead :
          new Date(0L);

      if (chatMessage.type == ChatMessage.MessageType.INCOMING) {
        chatMessage.state = date2.compareTo(chatMessage.createdAt) < 0 ? ChatMessage.MessageState.DELIVERED :
            ChatMessage.MessageState.READ;
      }

      items.add(chatMessage);
    }

    return items;
  }
}
