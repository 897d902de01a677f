/*
 * Holds a generic status reply made of a code, a message and a status flag, all nullable and null
 * until Gson fills the keys present in the JSON. The message has no getter, so outside this class
 * it shows only through equals, hashCode and toString.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class StatusResponse {
  @SerializedName("code")
  private final Integer code = null;

  @SerializedName("message")
  private final String message = null;

  @SerializedName("status")
  private final Boolean status = null;

  public final Integer getCode() {
    return this.code;
  }

  public final Boolean getStatus() {
    return this.status;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof StatusResponse)) return false;
    StatusResponse statusResponse = (StatusResponse) other;
    if (!Intrinsics.areEqual(this.code, statusResponse.code) || !Intrinsics.areEqual(this.message, statusResponse.message) || !Intrinsics.areEqual(this.status, statusResponse.status)) {
      return false;
    }
    return true;
  }

  /**
   * Adds the code, message and status hashes with the 31 multiplier, using 0 for nulls.
   * Boolean.hashCode is 1231 for true, so a reply with only status set to true hashes to 1231.
   */
  public int hashCode() {
    int result;
    int result2;
    Integer num = this.code;
    int i = 0;
    if (num != null) {
      result = num.hashCode();
    } else {
      result = 0;
    }
    int i2 = result * 31;
    String str = this.message;
    if (str != null) {
      result2 = str.hashCode();
    } else {
      result2 = 0;
    }
    int i3 = (i2 + result2) * 31;
    Boolean bool = this.status;
    if (bool != null) {
      i = bool.hashCode();
    }
    return i3 + i;
  }

  public String toString() {
    return "StatusResponse(code=" + this.code + ", message=" + this.message + ", status=" + this.status + ")";
  }
}
