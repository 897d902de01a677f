package app.chat.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.model.chat.ChatRoom;
import app.notification.PermissionStore;

import s.b.q.b.f;
import s.b.q.b.o_2;
import s.b.q.e.j;
import s.b.q.f.e.a.g;

import u.s.c.i;

/**
 * Keeps chat rooms in memory by id. The map is a plain HashMap, so reads and writes from different
 * scheduler threads are not synchronized.
 */
public final class ChatCache implements PermissionStore {

    public final Map<Integer, ChatRoom> chats = new HashMap<>();
    public final o_2 scheduler;

    public ChatCache(o_2 scheduler) {
        i.e(scheduler, "scheduler");
        this.scheduler = scheduler;
    }

    @Override
    public f<ChatRoom> load(int id) {
        // The lookup runs at subscription time, not at call time, so a save made after load() is
        // still seen by a later subscriber.
        j supplier = () -> {
            ChatRoom room = chats.get(id);
            // A missing id completes empty rather than emitting null or failing.
            return room != null ? new s.b.q.f.e.c.g<>(room) : s.b.q.f.e.c.c.e;
        };
        s.b.q.f.e.c.b deferred = new s.b.q.f.e.c.b<>(supplier);
        Objects.requireNonNull(scheduler, "scheduler is null");
        s.b.q.f.e.c.i subscribed = new s.b.q.f.e.c.i<>(deferred, scheduler);
        return subscribed;
    }

    @Override
    public s.b.q.b.a save(int id, ChatRoom chat) {
        i.e(chat, "chat");
        // A second save under the same id replaces the earlier room.
        return new g((s.b.q.e.a) () -> chats.put(id, chat)).r(scheduler);
    }
}
