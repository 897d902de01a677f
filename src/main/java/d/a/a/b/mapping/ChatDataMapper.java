/*
 * Converts a chat response into a chat room. Every network message becomes a chat message keyed by
 * the same string, and every member read status becomes a member with a parsed last-read date. All
 * timestamps go through the injected date mapper, so its format and failure behaviour apply here.
 * The message map and the response's list are then wrapped together in a read-only map list.
 */
package d.a.a.b.mapping;

import app.chat.response.ChatReadStatus;
import app.chat.response.ChatResponse;
import app.chat.response.NetChatMessage;
import app.model.chat.ChatMessage;
import app.model.chat.ChatRoom;
import app.model.chat.Member;
import d.a.a.r.readonly.ReadOnlyMapList;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import u.s.c.i;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class ChatDataMapper implements Mapper<ChatResponse, ChatRoom> {
   public final Mapper<String, Date> dateMapper;

   public ChatDataMapper(Mapper<String, Date> dateMapper) {
      i.e(dateMapper, "dateMapper");
      this.dateMapper = dateMapper;
   }

   @Override
   public ChatRoom map(ChatResponse data) {
      i.e(data, "data");
      Map<String, NetChatMessage> messages = data.getMessages();
      // Keeps the response map's iteration order; the capacity is sized from the message count so
      // filling it does not resize.
      Map messagesById = new LinkedHashMap<>(MapsKt.mapCapacity(messages.size()));
      Iterator<Map.Entry<String, NetChatMessage>> entryIterator = messages.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Map.Entry<String, NetChatMessage> entry = entryIterator.next();
         Object key = entry.getKey();
         NetChatMessage message = entry.getValue();
         i.e(message, "$this$toDomain");
         Date createdAt = this.dateMapper.map(message.getCreatedAt());
         String updatedAtString = message.getUpdatedAt();
         Date updatedAt;
         // The update time is optional and stays null when absent; the creation time is always
         // parsed.
         if (updatedAtString != null) {
            updatedAt = this.dateMapper.map(updatedAtString);
         } else {
            updatedAt = null;
         }

         String id = message.getId();
         long userId = message.getUserId();
         String text = message.getMessage();
         if (text == null) {
            text = "";
         }

         String rawFileName = message.getFileName();
         String fileName;
         // Both a missing and an empty file name end up as null, so callers only need one check.
         if (rawFileName == null || rawFileName.length() == 0) {
            fileName = null;
         } else {
            fileName = message.getFileName();
         }

         // Every mapped message is marked read.
         ChatMessage.MessageState state = ChatMessage.MessageState.READ;
         ChatMessage chatMessage = new ChatMessage(id, userId, text, fileName, createdAt, updatedAt, state, null);
         messagesById.put(key, chatMessage);
      }

      List list = data.getList();
      Iterable members = data.getMembers().values();
      // A values collection has a size, so the default of 10 is not used.
      List<Member> memberList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
      Iterator memberIterator = members.iterator();

      while(memberIterator.hasNext()) {
         ChatReadStatus readStatus = (ChatReadStatus)memberIterator.next();
         long memberId = readStatus.getId();
         Date lastReadAt = this.dateMapper.map(readStatus.getLastReadAt());
         Member member = new Member(memberId, lastReadAt);
         memberList.add(member);
      }

      ReadOnlyMapList readOnlyMessages = new ReadOnlyMapList<>(messagesById, list);
      return new ChatRoom(memberList, readOnlyMessages);
   }
}
