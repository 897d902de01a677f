/*
 * Builds the ticket domain model from a network ticket. It combines nested mappers for dates, the
 * doctor, the specialization and the cancelling user's role with inline tables for connection type
 * and status. The creation and stop dates are required, while the cancel date, reason,
 * specialization and cancel user are optional and become null. Each unknown connection type or
 * status string throws a BackendException, and a failure in a nested mapper, such as a doctor
 * without specializations, aborts the whole ticket. The rethrow helper passes every exception
 * through unchanged.
 */
package d.a.a.b.mapping;

import app.network.api.error.BackendException;
import app.api.response.DoctorItem;
import app.api.response.ReasonItem;
import app.api.response.SpecializationItem;
import app.api.response.UserResponse;
import app.ticket.response.NetTicket;
import app.model.ConnectionType;
import app.model.Doctor;
import app.model.PatientFile;
import app.model.Reason;
import app.model.Specialization;
import app.model.Ticket;
import app.model.TicketStatus;
import app.model.TicketTarget;
import app.model.UserRole;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import u.s.c.i;
import kotlin.collections.CollectionsKt;

public final class TicketMapper implements Mapper<NetTicket, Ticket> {
   /**
    * Supplied as the dateAndTimeMapper constructor argument; used for every ticket date.
    */
   public final Mapper<String, Date> dateMapper;
   public final Mapper<DoctorItem, Doctor> doctorMapper;
   public final Mapper<SpecializationItem, Specialization> specializationMapper;
   /**
    * Used only to turn the untyped reason map into a reason item.
    */
   public final Gson gson;
   public final Mapper<String, UserRole> roleMapper;

   @Override
   public Ticket map(NetTicket data) {
      try {
         i.e(data, "data");
         Date createdAt = this.dateMapper.map(data.getDate());
         String cancelDate = data.getCancelDate();
         Date canceledAt;
         if (cancelDate != null) {
            canceledAt = this.dateMapper.map(cancelDate);
         } else {
            canceledAt = null;
         }

         // Parsed unconditionally, so the stop date is required.
         Date projectedEndAt = this.dateMapper.map(data.getDateStop());
         Object reasonValue = data.getReason();
         Reason reason;
         // the reason comes as an untyped JSON object and is converted through Gson
         if (reasonValue != null && reasonValue instanceof Map) {
            String reasonJson = this.gson.toJson(reasonValue);
            ReasonItem reasonItem = this.gson.fromJson(reasonJson, ReasonItem.class);
            reason = new Reason(reasonItem.getName(), reasonItem.getId());
         } else {
            reason = null;
         }

         ConnectionType connectionType;
         // Matching is exact and case-sensitive; for example "Video" reaches the default branch
         // and throws.
         switch (data.getConnectionType()) {
            case "video":
               connectionType = ConnectionType.VIDEO;
               break;
            case "audio":
               connectionType = ConnectionType.AUDIO;
               break;
            case "chat":
               connectionType = ConnectionType.CHAT;
               break;
            default:
               throw new BackendException("Cannot map connection type");
         }

         String patientMessage = data.getPatientMessage();
         String ticketType = data.getType();
         Iterable patientFileItems = data.getPatientFiles();
         // Each patient file keeps only its id and name, in source order.
         List<PatientFile> patientFiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(patientFileItems, 10));
         Iterator iterator = patientFileItems.iterator();

         while(iterator.hasNext()) {
            NetTicket.NetPatientFile file = (NetTicket.NetPatientFile)iterator.next();
            PatientFile patientFile = new PatientFile(file.getId(), file.getName());
            patientFiles.add(patientFile);
         }

         // The target is required: its name and id are copied into a ticket target.
         TicketTarget target = new TicketTarget(data.getTarget().getName(), data.getTarget().getId());
         // Required: the doctor mapper throws when the doctor has no specialization, failing the
         // whole ticket.
         Doctor doctor = this.doctorMapper.map(data.getDoctor());
         int unreadCount = data.getUnreadCount();
         SpecializationItem specializationItem = data.getSpecialization();
         Specialization specialization;
         if (specializationItem != null) {
            specialization = this.specializationMapper.map(specializationItem);
         } else {
            specialization = null;
         }

         int id = data.getId();
         Integer hasConclusionFile = data.getHasConclusionFile();
         // Only an explicit zero means no conclusion: null gives true, 0 gives false, 1 gives
         // true.
         boolean hasConclusion = hasConclusionFile != null && hasConclusionFile == 0 ? false : true;
         TicketStatus status;
         // Eight status strings are accepted; any other value throws.
         switch (data.getStatus()) {
            case "completed":
               status = TicketStatus.COMPLETED;
               break;
            case "before":
               status = TicketStatus.BEFORE;
               break;
            case "cancel":
               status = TicketStatus.CANCEL;
               break;
            case "during":
               status = TicketStatus.DURING;
               break;
            case "pending":
               status = TicketStatus.PENDING;
               break;
            case "new":
               status = TicketStatus.NEW;
               break;
            case "after":
               status = TicketStatus.AFTER;
               break;
            case "waiting_conclusion":
               status = TicketStatus.WAITING_CONCLUSION;
               break;
            default:
               throw new BackendException("There is no valid ticket status");
         }

         UserResponse cancelUser = data.getCancelUser();
         String cancelUserRole;
         UserRole cancelRole;
         // The role is mapped only when a cancel user and its role are both present, so an unknown
         // role string throws through the role mapper.
         if (cancelUser != null && (cancelUserRole = cancelUser.getRole()) != null) {
            cancelRole = this.roleMapper.map(cancelUserRole);
         } else {
            cancelRole = null;
         }

         return new Ticket(createdAt, projectedEndAt, canceledAt, reason, connectionType, patientMessage, ticketType, patientFiles, target, doctor, unreadCount, specialization, id, hasConclusion, status, cancelRole);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /**
    * Parameter names differ from the fields: the date, doctor and specialization mappers land in
    * dateMapper, doctorMapper and specializationMapper.
    */
   public TicketMapper(Mapper<String, Date> dateAndTimeMapper, Mapper<DoctorItem, Doctor> doctorDataToDomain, Mapper<SpecializationItem, Specialization> specializationDataToDomain, Gson gson, Mapper<String, UserRole> roleMapper) {
      i.e(dateAndTimeMapper, "dateAndTimeMapper");
      i.e(doctorDataToDomain, "doctorDataToDomain");
      i.e(specializationDataToDomain, "specializationDataToDomain");
      i.e(gson, "gson");
      i.e(roleMapper, "roleMapper");
      this.dateMapper = dateAndTimeMapper;
      this.doctorMapper = doctorDataToDomain;
      this.specializationMapper = specializationDataToDomain;
      this.gson = gson;
      this.roleMapper = roleMapper;
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
