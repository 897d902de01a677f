/*
 * A value type pairing a file name with its URI string. The constructor requires both to be
 * non-null, and equality, hash and string form use exactly these two fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class AttachedFile {
    public AttachedFile(String name, String uri) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.name = name;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true; otherwise only another AttachedFile with an equal name
        // and an equal uri matches.
        if (this != other) {
            if (other instanceof AttachedFile) {
                AttachedFile file = (AttachedFile) other;
                if (Intrinsics.areEqual(this.name, file.name) && Intrinsics.areEqual(this.uri, file.uri)) {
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
        String name = this.name;
        // The hash is 31 times the name hash plus the uri hash. For example, name "a" (97) and uri
        // "c" (99) give 97*31+99 = 3106. The null branches cannot fire, because the constructor
        // checks both fields.
        int result = (name != null ? name.hashCode() : 0) * 31;
        String uri = this.uri;
        return result + (uri != null ? uri.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AttachedFile(name=" + this.name + ", uri=" + this.uri + ")";
    }

    public final String name;
    public final String uri;
}
