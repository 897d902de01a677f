/*
 * Holds one patient record read from JSON, with each field bound to its snake_case key by Gson's
 * SerializedName annotation. Every field is final with a null initializer, so a key missing from
 * the payload leaves its getter returning null, while Gson sets the keys that are present through
 * reflection. Equality, hashing and the text form cover the same nine fields in one order (id,
 * userId, names, birthday, gender, clinicId, defaultClinic), which keeps equal items hashing
 * alike.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PatientItem {
  @SerializedName("birthday")
  private final String birthday = null;

  @SerializedName("clinic_id")
  private final Integer clinicId = null;

  @SerializedName("default_clinic")
  private final String defaultClinic = null;

  @SerializedName("first_name")
  private final String firstName = null;

  @SerializedName("gender")
  private final String gender = null;

  @SerializedName("id")
  private final Integer id = null;

  @SerializedName("middle_name")
  private final String middleName = null;

  @SerializedName("surname")
  private final String surname = null;

  @SerializedName("user_id")
  private final Integer userId = null;

  public final String getBirthday() {
    return this.birthday;
  }

  public final Integer getClinicId() {
    return this.clinicId;
  }

  public final String getDefaultClinic() {
    return this.defaultClinic;
  }

  public final String getFirstName() {
    return this.firstName;
  }

  public final String getGender() {
    return this.gender;
  }

  public final Integer getId() {
    return this.id;
  }

  public final String getMiddleName() {
    return this.middleName;
  }

  public final String getSurname() {
    return this.surname;
  }

  public final Integer getUserId() {
    return this.userId;
  }

  /**
   * Two items are equal only when all nine fields match. Intrinsics.areEqual treats two nulls as
   * equal and a null against a value as different, so sparse records still compare without
   * throwing.
   */
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PatientItem)) return false;
    PatientItem patientItem = (PatientItem) other;
    if (!Intrinsics.areEqual(this.id, patientItem.id) || !Intrinsics.areEqual(this.userId, patientItem.userId) || !Intrinsics.areEqual(this.firstName, patientItem.firstName) || !Intrinsics.areEqual(this.surname, patientItem.surname) || !Intrinsics.areEqual(this.middleName, patientItem.middleName) || !Intrinsics.areEqual(this.birthday, patientItem.birthday) || !Intrinsics.areEqual(this.gender, patientItem.gender) || !Intrinsics.areEqual(this.clinicId, patientItem.clinicId) || !Intrinsics.areEqual(this.defaultClinic, patientItem.defaultClinic)) {
      return false;
    }
    return true;
  }

  /**
   * Folds the fields in the order equals checks them. The running value is multiplied by 31 before
   * each field's hash is added, a null field adds 0, and int overflow wraps without error. An item
   * with every field null hashes to 0. One with only defaultClinic set hashes to exactly that
   * string's hash, because the last field is added without a further multiply.
   */
  public int hashCode() {
    int result;
    int hashCode1;
    int hashCode2;
    int hashCode3;
    int hashCode4;
    int hashCode5;
    int result4;
    Integer num = this.id;
    int i = 0;
    int num2 = 0;
    if (num != null) {
      result = num.hashCode();
    } else {
      result = 0;
    }
    int i2 = result * 31;
    Integer num3 = this.userId;
    if (num3 != null) {
      num2 = num3.hashCode();
    }
    int result2 = i2 + num2;
    String first = this.firstName;
    if (first != null) {
      hashCode1 = first.hashCode();
    } else {
      hashCode1 = 0;
    }
    // The trailing multiply by 31 makes room for surname, whose hash is added in the final
    // expression along with the remaining fields.
    int result3 = ((result2 * 31) + hashCode1) * 31;
    String str = this.surname;
    if (str != null) {
      hashCode2 = str.hashCode();
    } else {
      hashCode2 = 0;
    }
    str = this.middleName;
    if (str != null) {
      hashCode3 = str.hashCode();
    } else {
      hashCode3 = 0;
    }
    str = this.birthday;
    if (str != null) {
      hashCode4 = str.hashCode();
    } else {
      hashCode4 = 0;
    }
    str = this.gender;
    if (str != null) {
      hashCode5 = str.hashCode();
    } else {
      hashCode5 = 0;
    }
    Integer num4 = this.clinicId;
    if (num4 != null) {
      result4 = num4.hashCode();
    } else {
      result4 = 0;
    }
    str = this.defaultClinic;
    if (str != null) {
      i = str.hashCode();
    }
    // Each remaining field hash is added after another multiply by 31, so swapping two fields'
    // values changes the result.
    return ((((((((((result3 + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + result4) * 31) + i;
  }

  public String toString() {
    return "PatientItem(id=" + this.id + ", userId=" + this.userId + ", firstName=" + this.firstName + ", surname=" + this.surname + ", middleName=" + this.middleName + ", birthday=" + this.birthday + ", gender=" + this.gender + ", clinicId=" + this.clinicId + ", defaultClinic=" + this.defaultClinic + ")";
  }
}
