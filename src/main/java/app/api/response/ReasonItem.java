/*
 * Holds a reason entry with an optional id and name read from JSON. Both stay null when their keys
 * are absent, and equality and hashing take name first, then id.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonItem {
  @SerializedName("id")
  private final Integer id = null;

  @SerializedName("name")
  private final String name = null;

  public final Integer getId() {
    return this.id;
  }

  public final String getName() {
    return this.name;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ReasonItem)) return false;
    ReasonItem reasonItem = (ReasonItem) other;
    if (!Intrinsics.areEqual(this.name, reasonItem.name) || !Intrinsics.areEqual(this.id, reasonItem.id)) {
      return false;
    }
    return true;
  }

  /**
   * Starts from the name's hash, or 0 for null, multiplies it by 31, then adds the id's hash. With
   * name null and id 5 the result is 0 * 31 + 5 = 5.
   */
  public int hashCode() {
    int result;
    String str = this.name;
    int i = 0;
    if (str != null) {
      result = str.hashCode();
    } else {
      result = 0;
    }
    int i2 = result * 31;
    Integer num = this.id;
    if (num != null) {
      i = num.hashCode();
    }
    return i2 + i;
  }

  public String toString() {
    return "ReasonItem(name=" + this.name + ", id=" + this.id + ")";
  }
}
