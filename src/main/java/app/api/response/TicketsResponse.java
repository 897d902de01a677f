/*
 * Groups tickets returned by the server: a map from Integer keys to NetTicket objects under the
 * JSON key list, plus three Integer lists under canceled, past and upcoming. Equality and hashing
 * delegate to the collections. A List compares element by element in order, while a Map compares
 * its entries regardless of order. Both results therefore depend on NetTicket's own equals and
 * hashCode.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.ticket.response.NetTicket;

import java.util.List;
import java.util.Map;

public final class TicketsResponse {
  @SerializedName("canceled")
  private List<Integer> canceled;

  @SerializedName("list")
  private Map<Integer, NetTicket> list;

  @SerializedName("past")
  private List<Integer> past;

  @SerializedName("upcoming")
  private List<Integer> upcoming;

  public final List<Integer> getCanceled() {
    return this.canceled;
  }

  public final Map<Integer, NetTicket> getList() {
    return this.list;
  }

  public final List<Integer> getPast() {
    return this.past;
  }

  public final List<Integer> getUpcoming() {
    return this.upcoming;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TicketsResponse)) return false;
    TicketsResponse ticketsResponse = (TicketsResponse) other;
    if (!Intrinsics.areEqual(this.list, ticketsResponse.list) || !Intrinsics.areEqual(this.canceled, ticketsResponse.canceled) || !Intrinsics.areEqual(this.past, ticketsResponse.past) || !Intrinsics.areEqual(this.upcoming, ticketsResponse.upcoming)) {
      return false;
    }
    return true;
  }

  /**
   * Combines the map, canceled, past and upcoming in that order with the 31 multiplier, and a
   * missing collection counts as 0. A response whose four fields are all null hashes to 0. An
   * empty list contributes 1 rather than 0, so a null list and an empty list are told apart here,
   * just as they are in equals.
   */
  public int hashCode() {
    int result;
    int result2;
    int result3;
    Map<Integer, NetTicket> map = this.list;
    int i = 0;
    if (map != null) {
      result = map.hashCode();
    } else {
      result = 0;
    }
    int i2 = result * 31;
    List<Integer> list2 = this.canceled;
    if (list2 != null) {
      result2 = list2.hashCode();
    } else {
      result2 = 0;
    }
    int i3 = (i2 + result2) * 31;
    List<Integer> list3 = this.past;
    if (list3 != null) {
      result3 = list3.hashCode();
    } else {
      result3 = 0;
    }
    int i4 = (i3 + result3) * 31;
    List<Integer> list4 = this.upcoming;
    if (list4 != null) {
      i = list4.hashCode();
    }
    return i4 + i;
  }

  public String toString() {
    return "TicketsResponse(list=" + this.list + ", canceled=" + this.canceled + ", past=" + this.past + ", upcoming=" + this.upcoming + ")";
  }
}
