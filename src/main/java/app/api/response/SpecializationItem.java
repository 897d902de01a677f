/*
 * Represents a specialization with a primitive id and optional name and description strings bound
 * to JSON keys. The id falls back to 0 when its key is missing, while the strings stay null.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SpecializationItem {
  @SerializedName("description")
  private String description;

  @SerializedName("id")
  private int id;

  @SerializedName("name")
  private String name;

  public final String getDescription() {
    return this.description;
  }

  public final int getId() {
    return this.id;
  }

  public final String getName() {
    return this.name;
  }

  /**
   * Checks the cheap int id before the string comparisons. A null name or description matches only
   * another null.
   */
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SpecializationItem)) return false;
    SpecializationItem specializationItem = (SpecializationItem) other;
    if (this.id != specializationItem.id || !Intrinsics.areEqual(this.name, specializationItem.name) || !Intrinsics.areEqual(this.description, specializationItem.description)) {
      return false;
    }
    return true;
  }

  /**
   * Id 1 with name and description both null gives (1 * 31 + 0) * 31 + 0 = 961.
   */
  public int hashCode() {
    int hashCode = this.id * 31;
    String str = this.name;
    int i = 0;
    int result = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
    String str2 = this.description;
    if (str2 != null) {
      i = str2.hashCode();
    }
    return result + i;
  }

  public String toString() {
    return "SpecializationItem(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ")";
  }
}
