/*
 * Response model that pairs an integer id with a name read from the keys id and name, with
 * equality, hashing and text form over both.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class ConsultTargetResponse {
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

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ConsultTargetResponse) {
                ConsultTargetResponse other = (ConsultTargetResponse) o;
                // Two instances are equal only when their ids match and their names also pass i.a.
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
        // The id times 31, plus the name's hash; id 2 with name "a" (hash 97) gives 62 plus 97,
        // which is 159.
        int result = id * 31;
        return result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ConsultTargetResponse(id=").append(id).append(", name=").append(name).append(")")
                .toString();
    }
}
