package app.chat.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.model.chat.ChatRoom;
import app.notification.PermissionStore;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import u.s.c.i;

/**
 * Keeps chat rooms in memory by id. The map is a plain HashMap, so reads and writes from different
 * scheduler threads are not synchronized.
 */
public final class ChatCache implements PermissionStore {

    public final Map<Integer, ChatRoom> chats = new HashMap<>();
    public final Scheduler scheduler;

    public ChatCache(Scheduler scheduler) {
        i.e(scheduler, "scheduler");
        this.scheduler = scheduler;
    }

    @Override
    public Maybe<ChatRoom> load(int id) {
        // The lookup runs at subscription time, not at call time, so a save made after load() is
        // still seen by a later subscriber.
        Supplier supplier = () -> {
            ChatRoom room = chats.get(id);
            // A missing id completes empty rather than emitting null or failing.
            return room != null ? new io.reactivex.rxjava3.internal.operators.maybe.MaybeJust<>(room) : io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty.e;
        };
        io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer deferred = new io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer<>(supplier);
        Objects.requireNonNull(scheduler, "scheduler is null");
        io.reactivex.rxjava3.internal.operators.maybe.MaybeSubscribeOn subscribed = new io.reactivex.rxjava3.internal.operators.maybe.MaybeSubscribeOn<>(deferred, scheduler);
        return subscribed;
    }

    @Override
    public io.reactivex.rxjava3.core.Completable save(int id, ChatRoom chat) {
        i.e(chat, "chat");
        // A second save under the same id replaces the earlier room.
        return new CompletableFromAction((io.reactivex.rxjava3.functions.Action) () -> chats.put(id, chat)).r(scheduler);
    }
}
