/*
 * Response model that pairs an integer id with a name read from the keys id and name, with
 * value-based equality and hashing over both fields.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class CancelReasonResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The same reference is equal at once; otherwise the other object must be a
     * CancelReasonResponse with the same id and a name that passes i.a.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CancelReasonResponse) {
                CancelReasonResponse other = (CancelReasonResponse) o;
                if (id == other.id && i.a(name, other.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The id times 31, plus the name's hash or 0 for a null name; id 3 with a null name gives
        // 93.
        int result = id * 31;
        return result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("CancelReasonResponse(id=").append(id).append(", name=").append(name).append(")")
                .toString();
    }
}
