/*
 * Holds a target with a primitive id and a nullable name from JSON. equals checks the name before
 * the id, and hashCode uses the same order.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TargetItem {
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

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TargetItem)) return false;
    TargetItem targetItem = (TargetItem) other;
    if (!Intrinsics.areEqual(this.name, targetItem.name) || this.id != targetItem.id) {
      return false;
    }
    return true;
  }

  /**
   * The id is added as is, so a null name with id 7 hashes to 0 * 31 + 7 = 7.
   */
  public int hashCode() {
    int result;
    String str = this.name;
    if (str != null) {
      result = str.hashCode();
    } else {
      result = 0;
    }
    return (result * 31) + this.id;
  }

  public String toString() {
    return "TargetItem(name=" + this.name + ", id=" + this.id + ")";
  }
}
