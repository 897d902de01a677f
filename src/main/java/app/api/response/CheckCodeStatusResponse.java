/*
 * Response model holding one string read from the key hash; its equality, hash code and text form
 * all depend on that single value.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class CheckCodeStatusResponse {
    @SerializedName("hash")
    private String hash;

    public final String getHash() {
        return this.hash;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise the other object must be a
        // CheckCodeStatusResponse whose hash passes i.a.
        if (this != o) {
            if (o instanceof CheckCodeStatusResponse) {
                CheckCodeStatusResponse other = (CheckCodeStatusResponse) o;
                if (i.a(hash, other.hash)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null hash field gives 0, so every instance with no value hashes alike.
        return hash != null ? hash.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("CheckCodeStatusResponse(hash=").append(hash).append(")").toString();
    }
}
