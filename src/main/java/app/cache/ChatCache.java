/*
 * Declares caching of a list of chat strings and looking up one chat's RequestStatus by string.
 */
package app.cache;

import app.permission.RequestStatus;

import java.util.List;

public interface ChatCache {
    void cacheChats(List<String> list);

    RequestStatus getChat(String str);
}
