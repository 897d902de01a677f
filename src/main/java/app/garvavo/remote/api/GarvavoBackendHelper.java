/*
 * Declares the app's backend contract in RxJava types. Completable is used where the only result
 * is success or failure, and Single where one model value or list comes back. Session-scoped calls
 * take the session token as an explicit string argument and do not hold it. Callers such as
 * StartConsultUseCase and AuthorizedCallUseCase therefore resolve the token first and pass it in.
 * Nothing here fixes threading; callers choose the scheduler.
 */
package app.garvavo.remote.api;

import app.model.AttachedFile;
import app.model.CancelReason;
import app.model.CheckCodeStatus;
import app.model.ConnectionType;
import app.model.ConsultRequest;
import app.model.ConsultTarget;
import app.model.Consultation;
import app.model.Doctor;
import app.model.DoctorInfo;
import app.model.Gender;
import app.model.MediaType;
import app.model.NamedOption;
import app.model.SmsRequest;
import app.model.Ticket;
import app.model.Tickets;
import app.model.TimeSlots;
import app.model.User;
import app.contact.Contact;
import app.contact.ContactState;
import app.contact.PhoneNumber;
import app.contact.status.StatusKind;
import app.contact.status.StatusState;
import app.model.server.ServerConfig;
import app.garvavo.auth.retry.usecase.RequestCodeUseCase;
import app.call.usecase.CallInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface GarvavoBackendHelper {
    /**
     * Both consult session flows call this with the arguments in the order session token, push
     * token, and then the device label as the fingerprint.
     */
    Completable submitFeedback(String sessionToken, String pushToken, String fingerprint);

    Completable rescheduleVisit(int visitId, String date, String doctorId);

    Single<List<ConsultTarget>> fetchConsultTargets();

    Single<ContactState> resetPassword(String firstName, String lastName, String phoneNumber, String idCode);

    Single<SmsRequest> uploadDocument(String sessionToken, RequestCodeUseCase.CodeChannel mediaType);

    Single<ContactState> fetchPatientProfile(String sessionToken, String codeLabel, String languageCode);

    Single<Contact> fetchPatientInfo(String sessionToken);

    Single<StatusState> fetchReports(int offset, int pageSizeHint);

    Completable updatePhone(String value, String sessionToken, String dialCode);

    Completable sendInvite(String first, String second, String third);

    Single<DoctorInfo> fetchDocument(int serviceLabelId);

    Single<StatusKind> createAppointment(ConsultRequest consultRequest);

    Completable signOut();

    Single<Tickets> fetchCurrentUser();

    Single<PhoneNumber> checkPhoneNumber(String apiPath);

    Completable verifyCode(String sessionToken, String code);

    Single<Ticket> fetchDoctor(int id);

    /**
     * hash and contactId are boxed Integer and Long, so callers may pass null for them; the other
     * parameters here are all reference types as well.
     */
    Completable updateVisit(String screen, String fileName, Integer hash, String firstName, String lastName, String phoneNumber, Long contactId, Gender gender, String dob);

    Single<List<Doctor>> fetchAppointments();

    Single<CheckCodeStatus> checkCode(String codeLabel, String code);

    Single<ServerConfig> fetchNotifications(String sessionToken);

    /**
     * targetVisitServiceId is a boxed Integer and may be null, while typeId is a primitive and is
     * always given.
     */
    Single<Ticket> requestConsult(int typeId, Integer targetVisitServiceId, String date, ConnectionType mediaType, AttachedFile firstAttachment);

    Single<Ticket> fetchDoctorPage(int pageToken, int pageSizeHint);

    Single<CallInfo> fetchCallInfo(String sessionToken, String sessionToken2, String s1, MediaType mediaType);

    Single<User> fetchUser(String sessionToken);

    Single<List<NamedOption>> fetchOptions();

    Single<List<TimeSlots>> fetchTimeSlots(int codeLabelId, int uploaded, Integer phoneNumber);

    Single<List<CancelReason>> fetchCancelReasons();

    Single<StatusKind> fetchMiroTec(Consultation contentType);
}
