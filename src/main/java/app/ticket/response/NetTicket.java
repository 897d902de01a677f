/*
 * Holds one appointment ticket as Gson reads it from the server: participants, scheduling, status
 * and attached patient files, with dates kept as raw strings. The boxed Integer fields stay null
 * when their JSON key is absent, while the int fields id, duration and unreadCount default to 0.
 * equals, hashCode and toString all walk the same twenty fields, so equal tickets always hash
 * alike. The nested NetPatientFile follows the same pattern for its two fields.
 */
package app.ticket.response;

import app.api.response.DoctorItem;
import app.api.response.PatientItem;
import app.api.response.SpecializationItem;
import app.api.response.TargetItem;
import app.api.response.UserResponse;
import app.util.Strings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NetTicket {
    @SerializedName("type")
    private String type;
    @SerializedName("doctor")
    private DoctorItem doctor;
    @SerializedName("has_conclusion_file")
    private Integer hasConclusionFile;
    @SerializedName("patient")
    private PatientItem patient;
    @SerializedName("stop_consultation")
    private Integer stopConsultation;
    @SerializedName("date_stop")
    private String dateStop;
    @SerializedName("status")
    private String status;
    /**
     * Null when the key is absent, and an empty JSON array gives an empty list. Element order
     * matters for equality and hashing.
     */
    @SerializedName("patient_file")
    private List<NetPatientFile> patientFiles;
    @SerializedName("connection_type")
    private String connectionType;
    /**
     * Primitive, so a missing key reads as 0 rather than null.
     */
    @SerializedName("unread_count")
    private int unreadCount;
    @SerializedName("duration")
    private int duration;
    @SerializedName("cancel_date")
    private String cancelDate;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives here (map, list, string, number or
     * boolean). Equality then falls back to that value's own equals.
     */
    @SerializedName("reason")
    private Object reason;
    @SerializedName("target")
    private TargetItem target;
    @SerializedName("id")
    private int id;
    /**
     * Boxed like stop_consultation, so an absent key stays distinguishable from 0.
     */
    @SerializedName("start_consultation")
    private Integer startConsultation;
    @SerializedName("patient_message")
    private String patientMessage;
    @SerializedName("date")
    private String date;
    @SerializedName("specialization")
    private SpecializationItem specialization;
    @SerializedName("cancel_user")
    private UserResponse cancelUser;

    public final String getCancelDate() {
        return cancelDate;
    }
    public final UserResponse getCancelUser() {
        return cancelUser;
    }
    public final String getConnectionType() {
        return connectionType;
    }
    public final String getDate() {
        return date;
    }
    public final String getDateStop() {
        return dateStop;
    }
    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof NetTicket) {
                NetTicket that = (NetTicket)other;
                // Compares all twenty fields. Boxed, nested and list values go through
                // Intrinsics.areEqual, which accepts two nulls as equal and otherwise defers to
                // equals, so the nested item types need their own equals for value comparison.
                if(Intrinsics.areEqual(date, that.date) && Intrinsics.areEqual(reason, that.reason) && Intrinsics.areEqual(stopConsultation, that.stopConsultation) && Intrinsics.areEqual(connectionType, that.connectionType) && Intrinsics.areEqual(patientMessage, that.patientMessage) && Intrinsics.areEqual(startConsultation, that.startConsultation) && Intrinsics.areEqual(type, that.type) && Intrinsics.areEqual(patientFiles, that.patientFiles) && Intrinsics.areEqual(target, that.target) && duration == that.duration && Intrinsics.areEqual(doctor, that.doctor) && unreadCount == that.unreadCount && Intrinsics.areEqual(patient, that.patient) && Intrinsics.areEqual(cancelDate, that.cancelDate) && Intrinsics.areEqual(dateStop, that.dateStop) && Intrinsics.areEqual(specialization, that.specialization) && id == that.id && Intrinsics.areEqual(hasConclusionFile, that.hasConclusionFile) && Intrinsics.areEqual(status, that.status) && Intrinsics.areEqual(cancelUser, that.cancelUser)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    public final DoctorItem getDoctor() {
        return doctor;
    }
    /**
     * Null, not 0, when the server omits has_conclusion_file.
     */
    public final Integer getHasConclusionFile() {
        return hasConclusionFile;
    }
    public final int getId() {
        return id;
    }
    @Override
    public int hashCode() {
        // Each step adds one field's hash (0 for null) and multiplies by 31, in the same field
        // order as equals, with the int fields added raw. Overflow wraps silently, which hashing
        // tolerates.
        int result = (date == null ? 0 : date.hashCode()) * 31;
        result = (result + (reason == null ? 0 : reason.hashCode())) * 31;
        result = (result + (stopConsultation == null ? 0 : stopConsultation.hashCode())) * 31;
        result = (result + (connectionType == null ? 0 : connectionType.hashCode())) * 31;
        result = (result + (patientMessage == null ? 0 : patientMessage.hashCode())) * 31;
        result = (result + (startConsultation == null ? 0 : startConsultation.hashCode())) * 31;
        result = (result + (type == null ? 0 : type.hashCode())) * 31;
        // The list's hash depends on each NetPatientFile hash and on element order.
        result = (result + (patientFiles == null ? 0 : patientFiles.hashCode())) * 31;
        result = ((result + (target == null ? 0 : target.hashCode())) * 31 + duration) * 31;
        result = ((result + (doctor == null ? 0 : doctor.hashCode())) * 31 + unreadCount) * 31;
        result = (result + (patient == null ? 0 : patient.hashCode())) * 31;
        result = (result + (cancelDate == null ? 0 : cancelDate.hashCode())) * 31;
        result = (result + (dateStop == null ? 0 : dateStop.hashCode())) * 31;
        // Worked example: a ticket with only id = 1 set gets 1 × 31 here, then two more
        // multiplications by 31 give 29791 as the final hash.
        result = ((result + (specialization == null ? 0 : specialization.hashCode())) * 31 + id) * 31;
        result = (result + (hasConclusionFile == null ? 0 : hasConclusionFile.hashCode())) * 31;
        result = (result + (status == null ? 0 : status.hashCode())) * 31;
        return result + (cancelUser == null ? 0 : cancelUser.hashCode());
    }
    public final List<NetPatientFile> getPatientFiles() {
        return patientFiles;
    }
    public final String getPatientMessage() {
        return patientMessage;
    }
    /**
     * Returns whatever Gson built for reason, so callers must check its runtime type before use.
     */
    public final Object getReason() {
        return reason;
    }
    public final SpecializationItem getSpecialization() {
        return specialization;
    }
    public final String getStatus() {
        return status;
    }
    public final TargetItem getTarget() {
        return target;
    }
    public final String getType() {
        return type;
    }
    public final int getUnreadCount() {
        return unreadCount;
    }
    @Override
    public String toString() {
        // Appends the fields in equals order, and StringBuilder prints a null field as the text
        // null.
        StringBuilder builder = Strings.newBuilder("NetTicket(date=").append(date).append(", reason=").append(reason).append(", stopConsultation=").append(stopConsultation).append(", connectionType=");
        String patientMessageLabel = ", patientMessage=";
        return builder.append(connectionType).append(patientMessageLabel).append(patientMessage).append(", startConsultation=").append(startConsultation).append(", type=").append(type).append(", patientFiles=").append(patientFiles).append(", target=").append(target).append(", duration=").append(duration).append(", doctorItem=").append(doctor).append(", unreadCount=").append(unreadCount).append(", patientItem=").append(patient).append(", cancelDate=").append(cancelDate).append(", dateStop=").append(dateStop).append(", specialization=").append(specialization).append(", id=").append(id).append(", hasConclusionFile=").append(hasConclusionFile).append(", status=").append(status).append(", cancelUser=").append(cancelUser).append(")").toString();
    }
    /**
     * One patient file with an int id and a name. Equality and hashing use both.
     */
    public static final class NetPatientFile {
        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private int id;
        public final int getId() {
            return id;
        }
        public final String getName() {
            return name;
        }
        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof NetPatientFile) {
                    NetPatientFile that = (NetPatientFile)other;
                    // Equal only when both id and name match, with two null names counting as
                    // equal.
                    if(id == that.id && Intrinsics.areEqual(name, that.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            String nameValue = name;
            int nameHash = (nameValue == null ? 0 : nameValue.hashCode());
            // Example: id 2 with a null name hashes to 62. A non-null name adds its String hash.
            return id * 31 + nameHash;
        }
        @Override
        public String toString() {
            StringBuilder builder = Strings.newBuilder("PatientFileResponse(id=").append(id).append(", name=");
            return Strings.appendTwoAndBuild(builder, name, ")");
        }
    }
}
