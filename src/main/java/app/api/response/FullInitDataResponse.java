/*
 * Response model that bundles several lists in one response: clinics, doctors, reasons,
 * specializations and targets, plus one TicketsResponse. Every field is final and initialized to
 * null, so a non-null value appears only when a reflective reader such as Gson writes the field
 * during deserialization. Only the doctor list has a getter; the other fields appear only in
 * equals, hashCode and toString, which cover all six fields in the same order.
 */
package app.api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class FullInitDataResponse {
    @SerializedName("clinic")
    private final List<Object> clinic = null;
    /**
     * Read from the singular key doctor into a list of DoctorItem.
     */
    @SerializedName("doctor")
    private final List<DoctorItem> doctors = null;
    @SerializedName("reason")
    private final List<ReasonItem> reason = null;
    @SerializedName("specialization")
    private final List<SpecializationItem> specialization = null;
    @SerializedName("target")
    private final List<TargetItem> target = null;
    @SerializedName("ticket")
    private final TicketsResponse ticket = null;

    public final List<DoctorItem> getDoctors() {
        return this.doctors;
    }

    /**
     * No-argument constructor that leaves every field null.
     */
    public FullInitDataResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FullInitDataResponse) {
                FullInitDataResponse other = (FullInitDataResponse) o;
                if (i.a(doctors, other.doctors) && i.a(reason, other.reason) && i.a(ticket, other.ticket)
                        && i.a(specialization, other.specialization) && i.a(clinic, other.clinic)
                        && i.a(target, other.target)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes doctors, reason, ticket, specialization, clinic and target in that order, with 0
        // for each null field, so an instance no reader has filled hashes to 0.
        int result = (doctors != null ? doctors.hashCode() : 0) * 31;
        result = (result + (reason != null ? reason.hashCode() : 0)) * 31;
        result = (result + (ticket != null ? ticket.hashCode() : 0)) * 31;
        result = (result + (specialization != null ? specialization.hashCode() : 0)) * 31;
        result = (result + (clinic != null ? clinic.hashCode() : 0)) * 31;
        return result + (target != null ? target.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("FullInitDataResponse(doctors=").append(doctors).append(", reason=").append(reason)
                .append(", ticket=").append(ticket).append(", specialization=").append(specialization)
                .append(", clinic=").append(clinic).append(", target=").append(target).append(")").toString();
    }
}
