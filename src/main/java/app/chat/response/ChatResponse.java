/*
 * Read-only chat result that Gson fills by reflection: a string list plus message and member maps
 * keyed by the JSON object keys, each left null when its key is absent.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class ChatResponse {
    @SerializedName("list")
    private List<String> list;
    @SerializedName("message")
    private Map<String, NetChatMessage> messages;
    @SerializedName("member")
    private Map<String, ChatReadStatus> members;
    @SerializedName("code")
    private Object code;
    public final Map<String, ChatReadStatus> getMembers() {
        return members;
    }
    public final Map<String, NetChatMessage> getMessages() {
        return messages;
    }
    public final List<String> getList() {
        return list;
    }
}
