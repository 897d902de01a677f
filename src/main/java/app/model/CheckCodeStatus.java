/*
 * Wraps the single hash string returned by a code check. Equality and hash delegate to that
 * string, which the constructor requires to be non-null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class CheckCodeStatus {
    public CheckCodeStatus(String hash) {
        super();
        Intrinsics.checkNotNullParameter(hash, "hash");
        this.hash = hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CheckCodeStatus) {
                CheckCodeStatus status = (CheckCodeStatus) other;
                if (Intrinsics.areEqual(this.hash, status.hash)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String hash = this.hash;
        // This is the string's own hashCode; for example, "ab" gives 97*31+98 = 3105.
        return hash != null ? hash.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CheckCodeStatus(hash=" + this.hash + ")";
    }

    public final String hash;
}
