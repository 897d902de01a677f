/*
 * Pairs a numeric file id with a name, rejecting a null name at construction, and gives the pair
 * value equality. hashCode is id * 31 plus the name's hash, so id 2 with name "a" gives 62 + 97 =
 * 159.
 */
package app.model;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class PatientFile implements Serializable {


    public final int id;
    public final String name;

    public PatientFile(int id, String name) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof PatientFile) {
            PatientFile otherFile = (PatientFile) other;
            // The primitive id is checked first with !=, so files with different ids never reach
            // the name comparison.
            if (this.id != otherFile.id) {
                return false;
            } else return Intrinsics.areEqual(this.name, otherFile.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = id * 31;
        String string = name;
        int stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        return result + stringHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PatientFile(id=").append(id).append(", name=").append(name).append(")");
        return stringBuilder.toString();
    }

}
