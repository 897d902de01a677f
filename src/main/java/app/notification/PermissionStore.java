package app.notification;

import app.model.chat.ChatRoom;

import s.b.q.b.a;
import s.b.q.b.f;

/**
 * Loads and saves a ChatRoom by integer id.
 */
public interface PermissionStore {
    f<ChatRoom> load(int i);

    a save(int i, ChatRoom chatRoom);
}
