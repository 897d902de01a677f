/*
 * Describes one bookable time slot: a primitive duration, a primitive external id and a time
 * string. The ints default to 0 when their keys are absent, and equality compares externalId,
 * duration, then time.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SlotItem {
  @SerializedName("duration")
  private int duration;

  @SerializedName("external_id")
  private int externalId;

  @SerializedName("time")
  private String time;

  public final int getDuration() {
    return this.duration;
  }

  public final int getExternalId() {
    return this.externalId;
  }

  public final String getTime() {
    return this.time;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SlotItem)) return false;
    SlotItem slotItem = (SlotItem) other;
    if (this.externalId != slotItem.externalId || this.duration != slotItem.duration || !Intrinsics.areEqual(this.time, slotItem.time)) {
      return false;
    }
    return true;
  }

  /**
   * With externalId 2, duration 30 and a null time, the hash is (2 * 31 + 30) * 31 + 0 = 2852.
   */
  public int hashCode() {
    int hashCode = ((this.externalId * 31) + this.duration) * 31;
    String str = this.time;
    return hashCode + (str != null ? str.hashCode() : 0);
  }

  public String toString() {
    return "SlotItem(externalId=" + this.externalId + ", duration=" + this.duration + ", time=" + this.time + ")";
  }
}
