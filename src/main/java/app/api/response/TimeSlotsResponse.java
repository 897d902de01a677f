/*
 * Pairs a date string with the slots offered on it. The slot list is read from the JSON key list
 * into the field slots, and both fields stay null when missing.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TimeSlotsResponse {
  @SerializedName("date")
  private String date;

  @SerializedName("list")
  private List<SlotItem> slots;

  public final String getDate() {
    return this.date;
  }

  public final List<SlotItem> getSlots() {
    return this.slots;
  }

  /**
   * Slot lists are equal only when they hold the same SlotItem values in the same order, since
   * List equality is positional.
   */
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TimeSlotsResponse)) return false;
    TimeSlotsResponse timeSlotsResponse = (TimeSlotsResponse) other;
    if (!Intrinsics.areEqual(this.date, timeSlotsResponse.date) || !Intrinsics.areEqual(this.slots, timeSlotsResponse.slots)) {
      return false;
    }
    return true;
  }

  /**
   * A null date with an empty slot list hashes to 0 * 31 + 1 = 1.
   */
  public int hashCode() {
    int result;
    String str = this.date;
    int i = 0;
    if (str != null) {
      result = str.hashCode();
    } else {
      result = 0;
    }
    int i2 = result * 31;
    List<SlotItem> list = this.slots;
    if (list != null) {
      i = list.hashCode();
    }
    return i2 + i;
  }

  public String toString() {
    return "TimeSlotsResponse(date=" + this.date + ", slots=" + this.slots + ")";
  }
}
