/*
 * Nested response model. A data wrapper holds a doctor profile (first name, surname, main photo)
 * and a specialization name. Callers go down through getData(), then getDoctor() or
 * getSpecialization(), and any level is null when its JSON key is absent. None of these classes
 * override equals or hashCode, so instances compare by identity.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public final class DoctorDataResponse {
    @SerializedName("data")
    private DoctorData data;

    /**
     * Groups the doctor and specialization objects that sit under the data key.
     */
    public static final class DoctorData {
        @SerializedName("doctor")
        private DoctorProfile doctor;
        @SerializedName("specialization")
        private Specialization specialization;

        /**
         * Holds only three string fields of the doctor; the photo comes from the key main_photo.
         */
        public static final class DoctorProfile {
            @SerializedName("first_name")
            private String firstName;
            @SerializedName("surname")
            private String surname;
            @SerializedName("main_photo")
            private String mainPhoto;

            public final String getFirstName() {
                return this.firstName;
            }

            public final String getMainPhoto() {
                return this.mainPhoto;
            }

            public final String getSurname() {
                return this.surname;
            }
        }

        public static final class Specialization {
            @SerializedName("name")
            private String name;

            public final String getName() {
                return this.name;
            }
        }

        public final DoctorProfile getDoctor() {
            return this.doctor;
        }

        public final Specialization getSpecialization() {
            return this.specialization;
        }
    }

    public final DoctorData getData() {
        return this.data;
    }
}
