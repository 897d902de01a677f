/*
 * Holds one chat message as Gson reads it from the server, with timestamps left as raw strings.
 * Equality, hashing and the text form all cover the same six fields. So two messages parsed from
 * identical JSON compare equal and behave as the same key in sets and maps.
 */
package app.chat.response;

import app.util.Strings;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NetChatMessage {
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("message")
    private String message;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    public final String getCreatedAt() {
        return createdAt;
    }
    public final String getFileName() {
        return fileName;
    }
    public final String getId() {
        return id;
    }
    public final String getMessage() {
        return message;
    }
    public final String getUpdatedAt() {
        return updatedAt;
    }
    /**
     * Equal only to another NetChatMessage whose six fields all match. Intrinsics.areEqual treats
     * two nulls as equal, so values missing from the JSON still compare.
     */
    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof NetChatMessage) {
                NetChatMessage that = (NetChatMessage)other;
                if(Intrinsics.areEqual(id, that.id) && userId == that.userId && Intrinsics.areEqual(message, that.message) && Intrinsics.areEqual(fileName, that.fileName) && Intrinsics.areEqual(createdAt, that.createdAt) && Intrinsics.areEqual(updatedAt, that.updatedAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    public final long getUserId() {
        return userId;
    }
    @Override
    public int hashCode() {
        String idValue = id;
        // Folds the fields in equals order with multiplier 31, with null counting as 0. With only
        // userId = 5 set, Long.hashCode gives 5 and the result is 5 × 31^4 = 4617605.
        int result = (((((idValue == null ? 0 : idValue.hashCode()) * 31 + Long.hashCode(userId)) * 31 + (message == null ? 0 : message.hashCode())) * 31 + (fileName == null ? 0 : fileName.hashCode())) * 31 + (createdAt == null ? 0 : createdAt.hashCode())) * 31 + (updatedAt == null ? 0 : updatedAt.hashCode());
        return result;
    }
    @Override
    public String toString() {
        // StringBuilder prints a null field as the text null, so absent JSON values stay visible
        // in logs.
        StringBuilder builder = Strings.newBuilder("NetChatMessage(id=").append(id).append(", userId=").append(userId).append(", message=").append(message).append(", fileName=").append(fileName).append(", createdAt=").append(createdAt).append(", updatedAt=");
        return Strings.appendTwoAndBuild(builder, updatedAt, ")");
    }
}
