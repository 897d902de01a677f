/*
 * Carries one refresher course as start date, end date and text strings, taken from the JSON keys
 * date_start, date_end and text. The fields are mutable and have no initializer, so absent keys
 * leave them null. equals, hashCode and toString all walk the fields in the order start, end,
 * text.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RefresherCourseItem {
  @SerializedName("date_end")
  private String dateEnd;

  @SerializedName("date_start")
  private String dateStart;

  @SerializedName("text")
  private String text;

  public final String getDateEnd() {
    return this.dateEnd;
  }

  public final String getDateStart() {
    return this.dateStart;
  }

  public final String getText() {
    return this.text;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof RefresherCourseItem)) return false;
    RefresherCourseItem refresherCourseItem = (RefresherCourseItem) other;
    if (!Intrinsics.areEqual(this.dateStart, refresherCourseItem.dateStart) || !Intrinsics.areEqual(this.dateEnd, refresherCourseItem.dateEnd) || !Intrinsics.areEqual(this.text, refresherCourseItem.text)) {
      return false;
    }
    return true;
  }

  /**
   * Combines the three string hashes with the 31 multiplier, counting a null as 0. An item with
   * only text set hashes to text.hashCode(), because both earlier terms are 0.
   */
  public int hashCode() {
    int result;
    int result2;
    String str = this.dateStart;
    int i = 0;
    if (str != null) {
      result = str.hashCode();
    } else {
      result = 0;
    }
    int i2 = result * 31;
    String str2 = this.dateEnd;
    if (str2 != null) {
      result2 = str2.hashCode();
    } else {
      result2 = 0;
    }
    int result22 = i2 + result2;
    int i3 = result22 * 31;
    String str3 = this.text;
    if (str3 != null) {
      i = str3.hashCode();
    }
    return i3 + i;
  }

  public String toString() {
    return "RefresherCourseItem(dateStart=" + this.dateStart + ", dateEnd=" + this.dateEnd + ", text=" + this.text + ")";
  }
}
