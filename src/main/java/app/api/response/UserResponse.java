/*
 * Holds a user account: role, phone, email and a numeric id, plus patient and csrf_token kept as
 * untyped Object values. Gson fills an Object field with its generic forms, such as maps, lists,
 * strings, numbers or booleans, so callers of getPatient must inspect the runtime type. The csrf
 * token has no getter and shows only in equals, hashCode and toString. Those three methods use the
 * order role, phone, patient, csrfToken, id, email.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UserResponse {
  @SerializedName("csrf_token")
  private Object csrfToken;

  @SerializedName("email")
  private String email;

  @SerializedName("id")
  private long id;

  @SerializedName("patient")
  private Object patient;

  @SerializedName("phone")
  private String phone;

  @SerializedName("role")
  private String role;

  public final String getEmail() {
    return this.email;
  }

  public final long getId() {
    return this.id;
  }

  public final Object getPatient() {
    return this.patient;
  }

  public final String getPhone() {
    return this.phone;
  }

  public final String getRole() {
    return this.role;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UserResponse)) return false;
    UserResponse userResponse = (UserResponse) other;
    if (!Intrinsics.areEqual(this.role, userResponse.role) || !Intrinsics.areEqual(this.phone, userResponse.phone) || !Intrinsics.areEqual(this.patient, userResponse.patient) || !Intrinsics.areEqual(this.csrfToken, userResponse.csrfToken) || this.id != userResponse.id || !Intrinsics.areEqual(this.email, userResponse.email)) {
      return false;
    }
    return true;
  }

  /**
   * Folds the four nullable fields with the 31 multiplier, then the id through Long.hashCode,
   * which XORs its upper and lower 32 bits, then the email. With id 5 and every other field null,
   * the result is (0 * 31 + 5) * 31 + 0 = 155.
   */
  public int hashCode() {
    int result;
    int result2;
    int result3;
    int result4;
    String str = this.role;
    int i = 0;
    if (str != null) {
      result = str.hashCode();
    } else {
      result = 0;
    }
    int i2 = result * 31;
    String str2 = this.phone;
    if (str2 != null) {
      result2 = str2.hashCode();
    } else {
      result2 = 0;
    }
    int i3 = (i2 + result2) * 31;
    Object obj = this.patient;
    if (obj != null) {
      result3 = obj.hashCode();
    } else {
      result3 = 0;
    }
    int i4 = (i3 + result3) * 31;
    Object obj2 = this.csrfToken;
    if (obj2 != null) {
      result4 = obj2.hashCode();
    } else {
      result4 = 0;
    }
    int i5 = i4 + result4;
    String str3 = this.email;
    if (str3 != null) {
      i = str3.hashCode();
    }
    return ((i5 * 31) + Long.hashCode(this.id)) * 31 + i;
  }

  public String toString() {
    return "UserResponse(role=" + this.role + ", phone=" + this.phone + ", patient=" + this.patient + ", csrfToken=" + this.csrfToken + ", id=" + this.id + ", email=" + this.email + ")";
  }
}
