/*
 * Adapts ApiService to GarvavoBackendHelper and turns each request into an RxJava Single or
 * Completable of app model objects. Replies take one of four paths. unwrap passes the reply to a
 * status-wrapped mapper and expects a (data, code) pair back. data parses a StatusResponse and
 * reads its "data" member. code reduces the reply to 0 or a failure code, which each caller turns
 * into a state through result. execute runs a raw Retrofit Call for endpoints outside the
 * envelope. Model conversion then goes through the mappers built in the constructor, which share
 * one DateOnlyMapper and one SpecializationMapper.
 */
package app.api.response.mapper;

import android.net.Uri;

import app.api.request.PushRegistrationRequest;
import app.api.request.TicketRequest;
import app.api.request.TokenRequest;
import app.api.response.CancelReasonResponse;
import app.api.response.CheckCodeStatusResponse;
import app.api.response.ClinicResponse;
import app.api.response.ConsultTargetResponse;
import app.api.response.DoctorDataResponse;
import app.api.response.DoctorInfoResponse;
import app.api.response.DoctorItem;
import app.api.response.FullInitDataResponse;
import app.api.response.GetSmsResponse;
import app.api.response.PatientItem;
import app.api.response.ProxyConfig;
import app.api.response.SlotItem;
import app.api.response.StatusResponse;
import app.api.response.TicketsResponse;
import app.api.response.TimeSlotsResponse;
import app.api.response.UserResponse;
import app.cache.upload.UriBodySource;
import app.call.usecase.CallInfo;
import app.contact.Contact;
import app.contact.ContactState;
import app.contact.PhoneNumber;
import app.contact.status.StatusKind;
import app.contact.status.StatusState;
import app.garvavo.auth.retry.usecase.RequestCodeUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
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
import app.model.Patient;
import app.model.Slot;
import app.model.SmsRequest;
import app.model.Ticket;
import app.model.Tickets;
import app.model.TimeSlots;
import app.model.User;
import app.model.server.ServerConfig;
import app.ticket.response.NetTicket;
import app.user.api.ApiService;
import d.a.a.b.mapping.DateOnlyMapper;
import d.a.a.b.mapping.DateTimeMapper;
import d.a.a.b.mapping.DoctorMapper;
import d.a.a.b.mapping.DoctorProfileMapper;
import d.a.a.b.mapping.EducationMapper;
import d.a.a.b.mapping.RefresherCourseMapper;
import d.a.a.b.mapping.RoleMapper;
import d.a.a.b.mapping.SpecializationMapper;
import d.a.a.b.mapping.TicketMapper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The backend as the use cases see it: each call goes to ApiService, the {status, code, data}
 * envelope is unwrapped by the status-wrapped mappers of this package, and a failed status becomes
 * the IOException that the ErrorFactory builds from its code.
 */
public final class GarvavoBackendHelperImpl implements GarvavoBackendHelper {

    /**
     * Builds the error for a failed envelope from its status code (null when the reply had none).
     */
    public interface ErrorFactory {
        /**
         * code is the envelope's code, or null when the reply sent none; result turns the -1
         * sentinel from code() back into null before calling here.
         */
        IOException createError(Integer code);
    }

    /**
     * Gives the status-wrapped result mappers the shared Gson; one subclass per mapper.
     */
    public static class ResponseCall {
        /**
         * Every call object gets the one GsonProvider that the helper built from its Gson.
         */
        public final GsonProvider responseHelper;

        ResponseCall(GsonProvider responseHelper) {
            this.responseHelper = responseHelper;
        }
    }

    /**
     * Each subclass only marks which *ResultMapper it is handed to and adds no state, so the
     * methods below create a fresh one per request around the same responseHelper.
     */
    public static final class AnyListCall extends ResponseCall { AnyListCall(GsonProvider h) { super(h); } }
    public static final class AnyValueCall extends ResponseCall { AnyValueCall(GsonProvider h) { super(h); } }
    public static final class ContactCall extends ResponseCall { ContactCall(GsonProvider h) { super(h); } }
    public static final class DataListCall extends ResponseCall { DataListCall(GsonProvider h) { super(h); } }
    public static final class EntryListCall extends ResponseCall { EntryListCall(GsonProvider h) { super(h); } }
    public static final class GenericCall extends ResponseCall { GenericCall(GsonProvider h) { super(h); } }
    public static final class GenericResponseCall extends ResponseCall { GenericResponseCall(GsonProvider h) { super(h); } }
    public static final class ListCall extends ResponseCall { ListCall(GsonProvider h) { super(h); } }
    public static final class ObjectCall extends ResponseCall { ObjectCall(GsonProvider h) { super(h); } }
    public static final class PlainCall extends ResponseCall { PlainCall(GsonProvider h) { super(h); } }
    public static final class ProfileCall extends ResponseCall { ProfileCall(GsonProvider h) { super(h); } }
    public static final class UntypedCall extends ResponseCall { UntypedCall(GsonProvider h) { super(h); } }
    public static final class VariantCall extends ResponseCall { VariantCall(GsonProvider h) { super(h); } }

    // Status codes of the envelope that stand for a result rather than a failure.
    private static final int CODE_BAD_REQUEST = 400;
    private static final int CODE_WRONG_CODE = 9106;
    private static final int CODE_ALREADY_EXISTS = 9109;
    private static final int CODE_NOT_FOUND = 9118;
    private static final int CODE_WRONG_PASSWORD = 9119;

    public final ApiService api;
    public final Gson gson;
    public final ErrorFactory errorFactory;
    public final UriBodySource bodySource;
    /**
     * Built from gson in the constructor and passed to every ResponseCall and, through owner, to
     * every *ResponseMapper.
     */
    private final GsonProvider responseHelper;
    /**
     * Wraps responseHelper for the *ResponseMapper family: FilesResponseMapper,
     * TypedResponseMapper, ItemResponseMapper and DetailResponseMapper.
     */
    private final TicketResponseMapper owner;
    private final TicketMapper ticketMapper;
    private final DoctorMapper doctorMapper;
    private final DoctorProfileMapper doctorProfileMapper;
    /**
     * One instance shared by doctorMapper, doctorProfileMapper and its education and course
     * mappers, user() and fetchTimeSlots.
     */
    private final DateOnlyMapper dateMapper = new DateOnlyMapper();
    private final RoleMapper roleMapper = new RoleMapper();

    public GarvavoBackendHelperImpl(ApiService api, Gson gson, ErrorFactory errorFactory, UriBodySource bodySource) {
        this.api = api;
        this.gson = gson;
        this.errorFactory = errorFactory;
        this.bodySource = bodySource;
        this.responseHelper = new GsonProvider(gson);
        this.owner = new TicketResponseMapper(responseHelper);
        // One SpecializationMapper is shared by doctorMapper, ticketMapper and
        // doctorProfileMapper.
        SpecializationMapper specializationMapper = new SpecializationMapper();
        this.doctorMapper = new DoctorMapper(dateMapper, specializationMapper);
        // ticketMapper reuses doctorMapper and the shared roleMapper, so tickets and user roles
        // are mapped the same way as elsewhere.
        this.ticketMapper = new TicketMapper(new DateTimeMapper(), doctorMapper, specializationMapper, gson, roleMapper);
        this.doctorProfileMapper = new DoctorProfileMapper(dateMapper, specializationMapper, new EducationMapper(dateMapper), new RefresherCourseMapper(dateMapper));
    }

    // ---- envelope helpers ----

    /** The (data, code) pair of a status-wrapped mapper, as data or as the error for the code. */
    private <T> Single<T> unwrap(Single<Response<JsonElement>> call, Function<? super JsonObject, ?> mapper) {
        // The mapper's result is cast to kotlin.Pair. A null second means success, and the first
        // is emitted as T. Otherwise the second is read as the Integer code for the ErrorFactory.
        // The casts are unchecked, so T must match what the mapper puts first.
        return call.flatMap(ResponseResultConverter.INSTANCE).map(mapper).flatMap(result -> {
            Pair pair = (Pair) result;
            return pair.getSecond() == null ? Single.just((T) pair.getFirst()) : Single.error(errorFactory.createError((Integer) pair.getSecond()));
        });
    }

    /** The data of a successful envelope read as the given type. */
    private <T> Single<T> data(Single<Response<JsonElement>> call, java.lang.reflect.Type type) {
        // The JSON object is read twice: first as StatusResponse for status and code, then its
        // "data" member as the requested type. Only a status of exactly Boolean.TRUE succeeds.
        // False or a missing status gives the factory's error, with a null code when none was
        // sent.
        return status(call).flatMap(json -> {
            StatusResponse status = gson.fromJson(json, StatusResponse.class);
            return Boolean.TRUE.equals(status.getStatus()) ? Single.just((T) gson.fromJson(json.get("data"), type)) : Single.error(errorFactory.createError(status.getCode()));
        });
    }

    /**
     * This is the shared first step of data and code: ResponseResultConverter turns the Retrofit
     * response into the JSON object.
     */
    private Single<JsonObject> status(Single<Response<JsonElement>> call) {
        return call.flatMap(ResponseResultConverter.INSTANCE);
    }

    /** The status code of the envelope: null for success, else its code (errors unchanged). */
    private Single<Integer> code(Single<Response<JsonElement>> call) {
        // Example: {status:true} gives 0, {status:false, code:400} gives 400, and {status:false}
        // with no code gives -1.
        return status(call).map(json -> {
            StatusResponse status = gson.fromJson(json, StatusResponse.class);
            Integer code = status.getCode();
            return Boolean.TRUE.equals(status.getStatus()) ? 0 : (code != null ? code : -1);
        });
    }

    private <T> Single<T> result(int code, T value) {
        // Callers choose a value per code and pass null for codes they do not expect, and that
        // null becomes the error. For example, resetPassword with code 500 gets null and fails
        // with createError(500), while -1 fails with createError(null).
        return value != null ? Single.just(value) : Single.error(errorFactory.createError(code == -1 ? null : code));
    }

    private Completable completable(Single<Response<JsonElement>> call) {
        // ResponseToResultMapper decides between completion and failure; it receives this helper
        // and the ErrorFactory.
        return call.flatMapCompletable(new ResponseToResultMapper<>(this, errorFactory));
    }

    /** Runs a Call on subscription; a non-2xx reply becomes HttpException. */
    private static <T> Single<T> execute(Callable<Call<T>> call) {
        // Single.fromCallable defers the blocking execute() until subscription and runs it on the
        // subscribing thread. A fresh Call is built on each subscription, so a retry sends the
        // request again. RxJava Singles cannot emit null, so an empty body is replaced before
        // emission.
        return Single.fromCallable(() -> {
            Response<T> response = call.call().execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            T body = response.body();
            return body != null ? body : (T) new Object();
        });
    }

    private static RequestBody text(String value) {
        // Null becomes an empty text/plain part, so an optional string is still sent as a field.
        return RequestBody.create(value != null ? value : "", okhttp3.MediaType.parse("text/plain"));
    }

    private static String dateTime(Date date) {
        // A new formatter is made per call, so concurrent callers never share one
        // (SimpleDateFormat is not thread-safe); the device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    private MultipartBody.Part filePart(AttachedFile file) {
        // Every attachment goes under the same field name "files[]", and its body comes from
        // bodySource reading the URI stored in file.uri.
        return MultipartBody.Part.createFormData("files[]", file.name, bodySource.openBody(Uri.parse(file.uri)));
    }

    private List<MultipartBody.Part> fileParts(List<AttachedFile> files) {
        // Keeps the order of files; an empty list sends no file parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (AttachedFile file : files) {
            parts.add(filePart(file));
        }
        return parts;
    }

    private Ticket ticket(NetTicket ticket) {
        return ticketMapper.map(ticket);
    }

    private Map<Integer, Ticket> tickets(Map<Integer, NetTicket> all, List<Integer> ids) {
        // The map follows the order of ids, and ids missing from all are skipped. Example: ids [5,
        // 3, 9] with tickets only for 3 and 5 give {5, 3}. A null ids or all gives an empty map.
        Map<Integer, Ticket> result = new LinkedHashMap<>();
        if (ids != null && all != null) {
            for (Integer id : ids) {
                NetTicket ticket = all.get(id);
                if (ticket != null) {
                    result.put(id, ticket(ticket));
                }
            }
        }
        return result;
    }

    private User user(UserResponse response) {
        Patient patient = null;
        if (response.getPatient() != null) {
            // getPatient() is round-tripped through Gson into a PatientItem, so its fields are
            // read by PatientItem's names whatever type it has.
            PatientItem item = gson.fromJson(gson.toJsonTree(response.getPatient()), PatientItem.class);
            // Only the exact lowercase strings "male" and "female" set a gender; anything else,
            // including null, leaves it null.
            Gender gender = "male".equals(item.getGender()) ? Gender.Male.instance : "female".equals(item.getGender()) ? Gender.Female.instance : null;
            // A null or empty birthday stays null and never reaches dateMapper.
            Date birthday = item.getBirthday() != null && !item.getBirthday().isEmpty() ? dateMapper.map(item.getBirthday()) : null;
            patient = new Patient(item.getId(), item.getUserId(), item.getFirstName(), item.getSurname(), item.getMiddleName(), birthday, gender, item.getClinicId(), item.getDefaultClinic());
        }
        return new User(response.getId(), roleMapper.map(response.getRole()), response.getPhone(), patient, response.getEmail());
    }

    // ---- GarvavoBackendHelper ----

    @Override
    public Completable submitFeedback(String sessionToken, String pushToken, String fingerprint) {
        // Bypasses the envelope, so only the HTTP status decides success; the session token goes
        // as a Bearer header.
        return execute(() -> api.attachDevice("Bearer " + sessionToken, new PushRegistrationRequest(pushToken, fingerprint))).ignoreElement();
    }

    @Override
    public Completable rescheduleVisit(int visitId, String date, String doctorId) {
        return completable(api.syncClinic(visitId, date, doctorId));
    }

    @Override
    public Single<List<ConsultTarget>> fetchConsultTargets() {
        // EntryListResultMapper yields the list; only id and name are kept, in server order.
        Single<List<ConsultTargetResponse>> targets = unwrap(api.getAllTargets(), new EntryListResultMapper<>(new EntryListCall(responseHelper)));
        return targets.map(list -> {
            List<ConsultTarget> result = new ArrayList<>();
            for (ConsultTargetResponse target : list) {
                result.add(new ConsultTarget(target.getId(), target.getName()));
            }
            return result;
        });
    }

    @Override
    public Single<ContactState> resetPassword(String firstName, String lastName, String phoneNumber, String idCode) {
        // 0 gives Unknown and 400 gives Rejected; any other code fails through result.
        return code(api.restorePassword(firstName, lastName, phoneNumber, idCode)).flatMap(code ->
                result(code, code == 0 ? new ContactState.Unknown() : code == CODE_BAD_REQUEST ? new ContactState.Rejected() : null));
    }

    @Override
    public Single<SmsRequest> uploadDocument(String sessionToken, RequestCodeUseCase.CodeChannel mediaType) {
        // EmailChannel sends "email" and RestoreDestinationChannel sends "restore". Every other
        // channel, including null, sends "sms".
        String context = mediaType instanceof RequestCodeUseCase.CodeChannel.EmailChannel ? "email"
                : mediaType instanceof RequestCodeUseCase.CodeChannel.RestoreDestinationChannel ? "restore" : "sms";
        Single<GetSmsResponse> sent = data(api.sendVerificationCode(sessionToken, context), GetSmsResponse.class);
        return sent.map(response -> new SmsRequest(response.getSendTo(), response.getNumberAttempts(), response.getId()));
    }

    @Override
    public Single<ContactState> fetchPatientProfile(String sessionToken, String codeLabel, String languageCode) {
        // 0 gives Unknown, 9119 (CODE_WRONG_PASSWORD) gives Empty and 400 gives Rejected; other
        // codes fail.
        return code(api.changePassword(sessionToken, codeLabel, languageCode)).flatMap(code ->
                result(code, code == 0 ? new ContactState.Unknown() : code == CODE_WRONG_PASSWORD ? new ContactState.Empty()
                        : code == CODE_BAD_REQUEST ? new ContactState.Rejected() : null));
    }

    @Override
    public Single<Contact> fetchPatientInfo(String sessionToken) {
        // Each outcome carries the session token: 0 gives SecondaryEmailContact, 9118 gives
        // EmailContact and 400 gives FirstEmailContact; other codes fail.
        return code(api.checkEmailVerification(sessionToken)).flatMap(code ->
                result(code, code == 0 ? new Contact.SecondaryEmailContact(sessionToken) : code == CODE_NOT_FOUND ? new Contact.EmailContact(sessionToken)
                        : code == CODE_BAD_REQUEST ? new Contact.FirstEmailContact(sessionToken) : null));
    }

    @Override
    public Single<StatusState> fetchReports(int offset, int pageSizeHint) {
        // Unlike its siblings, this never fails on a status code: 0 is Active and any other code,
        // including -1, is Inactive. Only transport or conversion errors propagate.
        return code(api.cancelTicket(offset, pageSizeHint)).map(code -> code == 0 ? new StatusState.Active() : new StatusState.Inactive());
    }

    @Override
    public Completable updatePhone(String value, String sessionToken, String dialCode) {
        return completable(api.sendFormitMessage(value, sessionToken, dialCode));
    }

    @Override
    public Completable sendInvite(String first, String second, String third) {
        return completable(api.registerUser(first, second, third));
    }

    @Override
    public Single<DoctorInfo> fetchDocument(int serviceLabelId) {
        // FilesResponseMapper over owner reads the envelope, then doctorProfileMapper builds the
        // DoctorInfo.
        Single<DoctorInfoResponse> doctor = unwrap(api.getDoctorData(serviceLabelId), new FilesResponseMapper<>(owner));
        return doctor.map(doctorProfileMapper::map);
    }

    @Override
    public Single<StatusKind> createAppointment(ConsultRequest request) {
        // Strings go as text parts (null as empty), scheduledAt as "yyyy-MM-dd HH:mm:ss", and
        // every attached file as a files[] part; the reply's code picks the status.
        return code(api.transferTicket(request.id, text(request.externalId), request.durationMinutes, request.slotIndex, request.typeId,
                text(dateTime(request.scheduledAt)), request.statusId, text(request.connectionType.label), text(request.message),
                fileParts(request.attachedFiles))).flatMap(this::ticketStatus);
    }

    private Single<StatusKind> ticketStatus(int code) {
        // 0 gives Online and 9109 (CODE_ALREADY_EXISTS) gives Offline; any other code fails.
        // createAppointment and fetchMiroTec share this.
        return result(code, code == 0 ? new StatusKind.Online() : code == CODE_ALREADY_EXISTS ? new StatusKind.Offline() : null);
    }

    @Override
    public Completable signOut() {
        return completable(api.logout());
    }

    @Override
    public Single<Tickets> fetchCurrentUser() {
        Single<TicketsResponse> tickets = unwrap(api.getTicketList(), new TypedResponseMapper<>(owner));
        // All three maps draw from the one id-to-ticket map of getList(), filtered by the
        // canceled, past and upcoming id lists. They are passed in that order to the Tickets
        // constructor.
        return tickets.map(response -> new Tickets(tickets(response.getList(), response.getCanceled()), tickets(response.getList(), response.getPast()),
                tickets(response.getList(), response.getUpcoming())));
    }

    @Override
    public Single<PhoneNumber> checkPhoneNumber(String apiPath) {
        // 0 gives Landline, 9118 gives Mobile and 400 gives Other, each holding apiPath; other
        // codes fail.
        return code(api.checkPhoneVerification(apiPath)).flatMap(code ->
                result(code, code == 0 ? new PhoneNumber.Landline(apiPath) : code == CODE_NOT_FOUND ? new PhoneNumber.Mobile(apiPath)
                        : code == CODE_BAD_REQUEST ? new PhoneNumber.Other(apiPath) : null));
    }

    @Override
    public Completable verifyCode(String sessionToken, String code) {
        // The session token is sent both as the first argument and inside TicketRequest; only the
        // HTTP status decides success.
        return execute(() -> api.cancelPatientCall(sessionToken, new TicketRequest(sessionToken, code))).ignoreElement();
    }

    @Override
    public Single<Ticket> fetchDoctor(int id) {
        // ProfileResultMapper yields the NetTicket, and ticketMapper converts it.
        Single<NetTicket> ticket = unwrap(api.getTicket(id), new ProfileResultMapper<>(new ProfileCall(responseHelper)));
        return ticket.map(this::ticket);
    }

    @Override
    public Completable updateVisit(String screen, String fileName, Integer hash, String firstName, String lastName, String phoneNumber, Long contactId, Gender gender, String dob) {
        // contactId is taken as epoch milliseconds and sent as yyyy-MM-dd in the default time
        // zone; a null contactId sends null.
        String birthday = contactId != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(contactId)) : null;
        // Any gender other than Male or Female, including null, is sent as null.
        String genderName = gender instanceof Gender.Male ? "male" : gender instanceof Gender.Female ? "female" : null;
        return completable(api.updateUser(screen, fileName, hash, firstName, lastName, phoneNumber, birthday, genderName, dob));
    }

    @Override
    public Single<List<Doctor>> fetchAppointments() {
        Single<FullInitDataResponse> init = unwrap(api.getFullInitData(), new ItemResponseMapper<>(owner));
        return init.map(response -> {
            List<Doctor> doctors = new ArrayList<>();
            // A missing doctors array yields an empty list rather than an error.
            if (response.getDoctors() != null) {
                for (DoctorItem item : response.getDoctors()) {
                    doctors.add(doctorMapper.map(item));
                }
            }
            return doctors;
        });
    }

    @Override
    public Single<CheckCodeStatus> checkCode(String codeLabel, String code) {
        Single<CheckCodeStatusResponse> status = data(api.checkVerificationCode(codeLabel, code), CheckCodeStatusResponse.class);
        return status.map(response -> new CheckCodeStatus(response.getHash()));
    }

    @Override
    public Single<ServerConfig> fetchNotifications(String sessionToken) {
        // The reply is a raw body, not the envelope; its password is kept with server and port for
        // CurrentMediaServer to sign with.
        Single<ProxyConfig> config = execute(() -> api.getMediaServer(sessionToken));
        return config.map(proxy -> new ServerConfig(proxy.getServer(), proxy.getPort(), proxy.getPassword()));
    }

    @Override
    public Single<Ticket> requestConsult(int typeId, Integer targetVisitServiceId, String date, ConnectionType mediaType, AttachedFile firstAttachment) {
        // Each optional argument that is null is passed as null rather than as an empty part.
        Single<NetTicket> ticket = unwrap(api.refreshTicket(typeId, targetVisitServiceId, date != null ? text(date) : null,
                mediaType != null ? text(mediaType.label) : null, firstAttachment != null ? filePart(firstAttachment) : null),
                new ContactResultMapper<>(new ContactCall(responseHelper)));
        return ticket.map(this::ticket);
    }

    @Override
    public Single<Ticket> fetchDoctorPage(int pageToken, int pageSizeHint) {
        Single<NetTicket> ticket = unwrap(api.removePatientFile(pageToken, pageSizeHint), new DetailResponseMapper<>(owner));
        return ticket.map(this::ticket);
    }

    @Override
    public Single<CallInfo> fetchCallInfo(String sessionToken, String sessionToken2, String s1, MediaType mediaType) {
        // The reply is a raw body outside the envelope; sessionToken travels inside TokenRequest,
        // while sessionToken2 and s1 go as separate arguments.
        Single<DoctorDataResponse> doctor = execute(() -> api.updateTicket(sessionToken2, s1, new TokenRequest(sessionToken)));
        return doctor.map(response -> {
            DoctorDataResponse.DoctorData data = response.getData();
            String name = data.getDoctor().getFirstName() + " " + data.getDoctor().getSurname();
            String position = data.getSpecialization() != null ? data.getSpecialization().getName() : "";
            // s1 must be a decimal integer, or parseInt throws and the Single fails. A null
            // specialization or name gives an empty position, and the last two CallInfo fields
            // stay null.
            return new CallInfo(Integer.parseInt(s1), sessionToken2, data.getDoctor().getMainPhoto(), name, position != null ? position : "", mediaType, null, null);
        });
    }

    @Override
    public Single<User> fetchUser(String sessionToken) {
        // With a token, the user is fetched with a Bearer header; without one, the plain getUser
        // call is used. Both go through VariantResultMapper.
        Single<UserResponse> user = unwrap(sessionToken != null ? api.getUserByToken("Bearer " + sessionToken) : api.getUser(),
                new VariantResultMapper<>(new VariantCall(responseHelper)));
        return user.map(this::user);
    }

    @Override
    public Single<List<NamedOption>> fetchOptions() {
        // The anonymous TypeToken subclass keeps List<ClinicResponse> at runtime, so Gson builds
        // ClinicResponse elements.
        Single<List<ClinicResponse>> clinics = data(api.getClinics(), new TypeToken<List<ClinicResponse>>() { }.getType());
        return clinics.map(list -> {
            List<NamedOption> result = new ArrayList<>();
            for (ClinicResponse clinic : list) {
                result.add(new NamedOption(clinic.getId(), clinic.getName()));
            }
            return result;
        });
    }

    @Override
    public Single<List<TimeSlots>> fetchTimeSlots(int codeLabelId, int uploaded, Integer phoneNumber) {
        Single<List<TimeSlotsResponse>> slots = data(api.getTimeSlots(codeLabelId, uploaded, phoneNumber), new TypeToken<List<TimeSlotsResponse>>() { }.getType());
        return slots.map(list -> {
            List<TimeSlots> result = new ArrayList<>();
            for (TimeSlotsResponse day : list) {
                List<Slot> daySlots = new ArrayList<>();
                // A day with no slots array becomes a day with an empty list rather than being
                // dropped.
                if (day.getSlots() != null) {
                    for (SlotItem slot : day.getSlots()) {
                        daySlots.add(new Slot(slot.getExternalId(), slot.getDuration(), slot.getTime()));
                    }
                }
                result.add(new TimeSlots(dateMapper.map(day.getDate()), daySlots));
            }
            return result;
        });
    }

    @Override
    public Single<List<CancelReason>> fetchCancelReasons() {
        Single<List<CancelReasonResponse>> reasons = unwrap(api.getReasons(), new ListResultMapper<>(new ListCall(responseHelper)));
        return reasons.map(list -> {
            List<CancelReason> result = new ArrayList<>();
            for (CancelReasonResponse reason : list) {
                result.add(new CancelReason(reason.getId(), reason.getName()));
            }
            return result;
        });
    }

    @Override
    public Single<StatusKind> fetchMiroTec(Consultation contentType) {
        // Uses the same envelope handling and status choice as createAppointment, but built from
        // the Consultation's hour, minute and duration instead of a slot index.
        return code(api.createTicket(text(contentType.externalId), contentType.hour, contentType.minute, contentType.duration,
                text(dateTime(contentType.date)), contentType.status, text(contentType.connectionType.label), text(contentType.note),
                fileParts(contentType.attachedFiles))).flatMap(this::ticketStatus);
    }
}
