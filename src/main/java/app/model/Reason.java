/*
 * Pairs an optional name with an optional numeric id and gives them value equality. hashCode folds
 * name then id, so name null with id 5 gives 5, while name "a" with id null gives 97 * 31 = 3007.
 */
package app.model;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Reason implements Serializable {

    public final String  name;
    public final Integer id;

    /**
     * Both fields null; any two instances made this way are equal and hash to 0.
     */
    public Reason(){
        this(null , null);
    }

    public Reason(String name, Integer id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Reason) {
            Reason otherReason = (Reason) other;
            if (!Intrinsics.areEqual(name, otherReason.name)) {
                return false;
            } else return Intrinsics.areEqual(id, otherReason.id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 0;
        String string = name;
        int stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        Integer i = id;
        int iHash = 0;
        if(i != null){
            iHash = id.hashCode();
        }
        return result + iHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Reason(name=").append(name).append(", id=").append(id).append(")");
        return stringBuilder.toString();
    }

}
