/*
 * Carries one appointment ticket: its time window, cancel date and reason, connection type,
 * patient message and files, target, doctor, specialization, status and the role that cancelled
 * it. The constructor sends nine arguments through i.e and stores all sixteen references as given,
 * without copying the Dates or the list. equals and hashCode cover every field, unreadCount
 * included, so two snapshots with the same id differ once the unread count changes.
 */
package app.model;

import u.s.c.i;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public final class Ticket implements Serializable {
    // Начало приема
    public final Date dateStart;
    // Окончание приема
    public final Date dateStop;
    // Дата отмены
    public final Date dateCancel;
    // Причина
    public final Reason reason;
    // Способ подключения
    public final ConnectionType connectionType;
    // Сообщение пациента
    public final String patientMessage;
    // Тип тикета
    public final String type;
    // Файлы пациента
    public final List<PatientFile> patientFiles;
    // Кому предназначен прием
    public final TicketTarget target;
    // Врач
    public final Doctor doctor;
    // Непрочитанные сообщения
    public final int unreadCount;
    // Специализация
    public final Specialization specialization;
    // ID
    public final int id;
    // Есть ли файлы заключения
    public final boolean hasConclusionFile;
    // Статус тикета
    public final TicketStatus status;
    // Кто отменил прием
    public final UserRole cancelUserRole;

    /**
     * The four arguments not passed to i.e (dateCancel, reason, specialization, cancelUserRole)
     * are exactly the ones hashCode guards for null, so these are the optional parts of a ticket.
     */
    public Ticket(Date dateStart, Date dateStop, Date dateCancel, Reason reason,
                  ConnectionType connectionType, String patientMessage, String type,
                  List<PatientFile> patientFiles, TicketTarget target, Doctor doctor,
                  int unreadCount, Specialization specialization, int id, boolean hasConclusionFile,
                  TicketStatus status, UserRole cancelUserRole) {
        i.e(dateStart, "dateStart");
        i.e(dateStop, "dateStop");
        i.e(connectionType, "connectionType");
        i.e(patientMessage, "patientMessage");
        i.e(type, "type");
        i.e(patientFiles, "patientFiles");
        i.e(target, "target");
        i.e(doctor, "doctor");
        i.e(status, "status");
        this.dateStart = dateStart;
        this.dateStop = dateStop;
        this.dateCancel = dateCancel;
        this.reason = reason;
        this.connectionType = connectionType;
        this.patientMessage = patientMessage;
        this.type = type;
        // The caller's list is kept as is, so if that list is later changed, the change shows up
        // in this ticket, its equality and its hashCode.
        this.patientFiles = patientFiles;
        this.target = target;
        this.doctor = doctor;
        this.unreadCount = unreadCount;
        this.specialization = specialization;
        this.id = id;
        this.hasConclusionFile = hasConclusionFile;
        this.status = status;
        this.cancelUserRole = cancelUserRole;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Ticket)) return false;
        Ticket ticket = (Ticket) o;
        return  i.a(dateStart, ticket.dateStart) &&
                i.a(dateStop, ticket.dateStop) &&
                i.a(dateCancel, ticket.dateCancel) &&
                i.a(reason, ticket.reason) &&
                i.a(connectionType, ticket.connectionType) &&
                i.a(patientMessage, ticket.patientMessage) &&
                i.a(type, ticket.type) &&
                i.a(patientFiles, ticket.patientFiles) &&
                i.a(target, ticket.target) &&
                i.a(doctor, ticket.doctor) &&
                unreadCount == ticket.unreadCount &&
                i.a(specialization, ticket.specialization) &&
                id == ticket.id &&
                hasConclusionFile == ticket.hasConclusionFile &&
                i.a(status, ticket.status) &&
                i.a(cancelUserRole, ticket.cancelUserRole);
    }

    /**
     * Mixes all sixteen fields in declaration order with multiplier 31; the four optional fields
     * add 0 when null, hasConclusionFile adds 1 or 0, and int overflow simply wraps.
     */
    @Override public int hashCode() {
        int result = dateStart.hashCode();
        result = 31 * result + dateStop.hashCode();
        result = 31 * result + (dateCancel != null ? dateCancel.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + connectionType.hashCode();
        result = 31 * result + patientMessage.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + patientFiles.hashCode();
        result = 31 * result + target.hashCode();
        result = 31 * result + doctor.hashCode();
        result = 31 * result + unreadCount;
        result = 31 * result + (specialization != null ? specialization.hashCode() : 0);
        result = 31 * result + id;
        result = 31 * result + (hasConclusionFile ? 1 : 0);
        result = 31 * result + status.hashCode();
        result = 31 * result + (cancelUserRole != null ? cancelUserRole.hashCode() : 0);
        return result;
    }

    /**
     * Embeds every nested object's own toString and the whole patient message, so the string grows
     * with the number of patient files.
     */
    @Override public String toString() {
        return "Ticket(dateStart="
                + dateStart +
                ", dateStop="
                + dateStop +
                ", dateCancel="
                + dateCancel +
                ", reason="
                + reason +
                ", connectionType="
                + connectionType +
                ", patientMessage="
                + patientMessage +
                ", type="
                + type +
                ", patientFiles="
                + patientFiles +
                ", target="
                + target +
                ", doctor="
                + doctor +
                ", unreadCount="
                + unreadCount +
                ", specialization="
                + specialization +
                ", id="
                + id +
                ", hasConclusionFile="
                + hasConclusionFile +
                ", status="
                + status +
                ", cancelUserRole="
                + cancelUserRole +
                ")";
    }
}
