/*
 * A serializable account record: id, role, phone, patient and an optional email. equals, hashCode
 * and toString cover all five fields, and role, phone and patient are required to be non-null at
 * construction.
 */
package app.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class User implements Serializable {
    /**
     * email is the only reference argument without a null check, so it may be null.
     */
    public User(long id, UserRole role, String phone, Patient patient, String email) {
        super();
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(patient, "patient");
        this.id = id;
        this.role = role;
        this.phone = phone;
        this.patient = patient;
        this.email = email;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof User) {
                User user = (User) other;
                if (this.id == user.id && Intrinsics.areEqual(this.role, user.role) && Intrinsics.areEqual(this.phone, user.phone) && Intrinsics.areEqual(this.patient, user.patient) && Intrinsics.areEqual(this.email, user.email)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together. Each later field is added and the
        // running sum is multiplied by 31 again, so for id 5 the first term is 5*31 = 155.
        int result = Long.hashCode(this.id) * 31;
        UserRole role = this.role;
        result = (result + (role != null ? role.hashCode() : 0)) * 31;
        String phone = this.phone;
        result = (result + (phone != null ? phone.hashCode() : 0)) * 31;
        Patient patient = this.patient;
        result = (result + (patient != null ? patient.hashCode() : 0)) * 31;
        String email = this.email;
        return result + (email != null ? email.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "User(id=" + this.id + ", role=" + this.role + ", phone=" + this.phone + ", patient=" + this.patient + ", email=" + this.email + ")";
    }

    public final long id;
    public final UserRole role;
    public final String phone;
    public final Patient patient;
    /**
     * email is the only field that is not final, so reassigning it changes the results of equals
     * and hashCode for this object.
     */
    public String email;
}
