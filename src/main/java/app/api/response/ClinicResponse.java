/*
 * Response model that pairs a name with an integer id, compared and hashed by both fields.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class ClinicResponse {
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private int id;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ClinicResponse) {
                ClinicResponse other = (ClinicResponse) o;
                // The name is compared first through i.a, then the id; an id that was never set
                // holds the int default 0.
                if (i.a(name, other.name) && id == other.id) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The name's hash times 31, plus the id, which is the reverse of the id-first models; a
        // null name with id 5 gives 5.
        return (name != null ? name.hashCode() : 0) * 31 + id;
    }

    @Override
    public String toString() {
        return new StringBuilder("ClinicResponse(name=").append(name).append(", id=").append(id).append(")")
                .toString();
    }
}
