/*
 * Read-only holder that Gson fills by reflection with an id and the last-read timestamp, kept as
 * the raw server string.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;

public final class ChatReadStatus {
    @SerializedName("id")
    private long id;
    @SerializedName("last_read_at")
    private String lastReadAt;
    public final long getId() {
        return id;
    }
    public final String getLastReadAt() {
        return lastReadAt;
    }
}
