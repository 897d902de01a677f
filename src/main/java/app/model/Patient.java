/*
 * Holds a patient's identity and profile: id and userId are fixed at construction, while names,
 * birthday, gender and clinic fields are public and reassignable. The flagged constructor nulls
 * selected arguments by bit and stores the rest through the plain constructor, and the no-argument
 * constructor calls it with every bit set. equals and hashCode read all nine fields, so changing a
 * reassignable field after a patient is placed in a hash-based collection changes its hash there.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class Patient implements Serializable {

    public final Integer id;
    public final  Integer userId;
    /**
     * From here on the fields are not final; any caller may reassign them, and equals, hashCode
     * and toString see the new values at once.
     */
    public String firstName;
    public String surname;
    public String middleName;
    public Date birthday;
    /**
     * Compared through Gender's identity equality, so a patient holding Gender.Male.instance and
     * one holding a separately constructed Male are unequal.
     */
    public Gender gender;
    public Integer clinicId;
    public String defaultClinic;

    /**
     * 511 is 0x1FF, the nine bits 1 through 0x100, so every argument is nulled and all nine fields
     * start out null.
     */
    public Patient() {
        this(null, null, null, null, null, null, null, null, null, 511);
    }

    public Patient(Integer id,
                   Integer userId,
                   String firstName,
                   String surname,
                   String middleName,
                   Date birthday,
                   Gender gender,
                   Integer clinicId,
                   String defaultClinic) {
        this.id            = id;
        this.userId        = userId;
        this.firstName     = firstName;
        this.surname       = surname;
        this.middleName    = middleName;
        this.birthday      = birthday;
        this.gender        = gender;
        this.clinicId      = clinicId;
        this.defaultClinic = defaultClinic;
    }

    /**
     * Each set bit nulls the matching parameter: 1 id, 2 userId, up to 0x100 defaultClinic. The
     * delegated call applies the bits and stores the remaining parameters in the fields.
     */
    public Patient(Integer id,
                   Integer userId ,
                   String firstName ,
                   String surname ,
                   String middleName,
                   @Nullable Date birthday,
                   Gender gender,
                   @Nullable Integer clinicId,
                   @Nullable String defaultClinic,
                   int flag) {
    // Delegation must come first in a Java constructor; it applies the bits while storing the fields.
    this((flag & 1) != 0 ? null : id,
         (flag & 2) != 0 ? null : userId,
         (flag & 4) != 0 ? null : firstName,
         (flag & 8) != 0 ? null : surname,
         (flag & 16) != 0 ? null : middleName,
         (flag & 0x20) != 0 ? null : birthday,
         (flag & 0x40) != 0 ? null : gender,
         (flag & 0x80) != 0 ? null : clinicId,
         (flag & 0x100) != 0 ? null : defaultClinic);

        if ((flag & 1) != 0) {
            id = null;
        }

        if ((flag & 2) != 0) {
            userId = null;
        }

        if ((flag & 4) != 0) {
            firstName = null;
        }

        if ((flag & 8) != 0) {
            surname = null;
        }

        if ((flag & 16) != 0) {
            middleName = null;
        }

        if ((flag & 0x20) != 0) {
            birthday = null;
        }

        if ((flag & 0x40) != 0) {
            gender = null;
        }

        if ((flag & 0x80) != 0) {
            clinicId = null;
        }

        if ((flag & 0x100) != 0) {
            defaultClinic = null;
        }

    }

    /**
     * Each of the nine fields is compared in declaration order with Intrinsics.areEqual, null
     * matching null; the first difference returns false.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Patient) {
            Patient otherPatient = (Patient) other;
            if (!Intrinsics.areEqual(this.id, otherPatient.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userId, otherPatient.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, otherPatient.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.surname, otherPatient.surname)) {
                return false;
            } else if (!Intrinsics.areEqual(this.middleName, otherPatient.middleName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.birthday, otherPatient.birthday)) {
                return false;
            } else if (!Intrinsics.areEqual(this.gender, otherPatient.gender)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clinicId, otherPatient.clinicId)) {
                return false;
            } else return Intrinsics.areEqual(this.defaultClinic, otherPatient.defaultClinic);
        } else {
            return false;
        }
    }

    /**
     * Starts at 0, adds each field's hash (0 for null) and multiplies by 31, with no multiply
     * after defaultClinic. A patient with only clinicId = 3 set hashes to 3 * 31 = 93.
     */
    public int hashCode() {
        int result = 0;
        int iHash = 0;
        Integer integer = id;
        if(integer != null){
            iHash = integer.hashCode();
        }

        result = (result + iHash) * 31;
        integer = userId;
        int userIdHash = 0;
        if(integer != null){
            userIdHash = userId.hashCode();
        }

        result = (result + userIdHash) * 31;
        String string = firstName;
        int stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        string = surname;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        string = middleName;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        Date date = birthday;
        int dateHash = 0;
        if(date != null){
            dateHash = date.hashCode();
        }
        result = (result + dateHash) * 31;
        // Gender does not override hashCode, so this term is the object's identity hash and
        // differs between separate instances of the same subclass.
        Gender gender = this.gender;
        int genderHash = 0;
        if(gender != null){
            genderHash = gender.hashCode();
        }
        result = (result + genderHash) * 31;
        integer = clinicId;
        int integerHash = 0;
        if(integer != null){
            integerHash = integer.hashCode();
        }
        result = (result + integerHash) * 31;
        string = defaultClinic;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        return result + stringHash;
    }

    /**
     * gender prints through Object.toString, as class name and hexadecimal hash, since Gender does
     * not override it.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Patient(id=").append(id).append(", userId=").append(userId).append(", firstName=").append(firstName).append(", surname=").append(surname).append(", middleName=").append(middleName).append(", birthday=")
                .append(birthday)
                .append(", gender=")
                .append(gender)
                .append(", clinicId=").append(clinicId).append(", defaultClinic=").append(defaultClinic).append(")");
        return stringBuilder.toString();
    }



}
