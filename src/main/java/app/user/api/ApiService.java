/*
 * Declares the patient-side REST endpoints for Retrofit: account and verification, clinic, doctor
 * and time-slot lookups, creating, changing and cancelling tickets, file download, and the
 * peer-call, media-server and device endpoints. Most methods return a Single of the raw Response
 * with a JSON tree, so HTTP errors arrive as values the caller inspects. Methods typed as Call run
 * only when the caller executes or enqueues them. Retrofit drops any null field or part from the
 * request.
 */
package app.user.api;

import app.api.request.PushRegistrationRequest;
import app.api.request.TicketRequest;
import app.api.request.TokenRequest;
import app.api.response.DoctorDataResponse;
import app.api.response.ProxyConfig;

import com.google.gson.JsonElement;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

import io.reactivex.rxjava3.core.Single;

public interface ApiService {

	@FormUrlEncoded
	@POST("v1/formit/patient")
	Single<Response<JsonElement>> sendFormitMessage(
			@Field("email") String email,
			@Field("subject") String subject,
			@Field("text") String text
	);

	@POST("v1/reason/all")
	Single<Response<JsonElement>> getReasons();

	@POST("v1/clinic/all")
	Single<Response<JsonElement>> getClinics();

	@POST("v1/user")
	Single<Response<JsonElement>> getUser();

	/**
	 * Same endpoint as getUser, but sends the given value as the Authorization header for this one
	 * call.
	 */
	@POST("v1/user")
	Single<Response<JsonElement>> getUserByToken(
			@Header("Authorization") String token
	);

	@POST("v1/patient/full-init-data")
	Single<Response<JsonElement>> getFullInitData();

	/**
	 * ticket_id goes into the URL path, while file_id travels as a form field.
	 */
	@FormUrlEncoded
	@POST("v1/ticket/{ticket_id}/remove-patient-file")
	Single<Response<JsonElement>> removePatientFile(
			@Path("ticket_id") int ticketId,
			@Field("file_id") int fileId
	);

	@FormUrlEncoded
	@POST("v1/ticket/{ticket_id}/cancel")
	Single<Response<JsonElement>> cancelTicket(
			@Path("ticket_id") int ticketId,
			@Field("reason_id") int reasonId
	);

	@POST("v1/ticket/get/list")
	Single<Response<JsonElement>> getTicketList();

	@POST("v1/ticket/{ticket_id}")
	Single<Response<JsonElement>> getTicket(@Path("ticket_id") int ticketId);

	/**
	 * Returns a Call rather than a Single, so nothing is sent until the caller executes or
	 * enqueues it. The id goes in a Token header.
	 */
	@POST("v1/peer/cancel-call/patient")
	Call<Object> cancelPatientCall(
			@Header("Token") String callId,
			@Body TicketRequest request
	);

	/**
	 * clinicId is boxed and may be null. Retrofit then leaves clinic_id out of the form instead of
	 * sending an empty value, and null strings are skipped the same way.
	 */
	@FormUrlEncoded
	@POST("v1/user/update")
	Single<Response<JsonElement>> updateUser(
			@Field("phone") String phone,
			@Field("email") String email,
			@Field("clinic_id") Integer clinicId,
			@Field("first_name") String firstName,
			@Field("surname") String surname,
			@Field("middle_name") String middleName,
			@Field("birthday") String birthday,
			@Field("gender") String gender,
			@Field("default_clinic") String defaultClinic
	);

	@POST("v1/user/logout")
	Single<Response<JsonElement>> logout();

	@FormUrlEncoded
	@POST("v1/user/register")
	Single<Response<JsonElement>> registerUser(
			@Field("phone") String phone,
			@Field("password") String password,
			@Field("hash") String hash
	);

	@FormUrlEncoded
	@POST("v1/user/verification/send")
	Single<Response<JsonElement>> sendVerificationCode(
			@Field("send_to") String code,
			@Field("context") String context
	);

	@FormUrlEncoded
	@POST("v1/user/verification/check")
	Single<Response<JsonElement>> checkVerificationCode(
			@Field("send_to") String info,
			@Field("code") String code
	);

	@FormUrlEncoded
	@POST("v1/user/verification/check/phone")
	Single<Response<JsonElement>> checkPhoneVerification(
			@Field("phone") String phone
	);

	@FormUrlEncoded
	@POST("v1/user/verification/check/email")
	Single<Response<JsonElement>> checkEmailVerification(
			@Field("email") String email
	);

	@FormUrlEncoded
	@POST("v1/user/password/restore")
	Single<Response<JsonElement>> restorePassword(
			@Field("send_to") String phone,
			@Field("password") String password,
			@Field("confirmation_password") String confirmPassword,
			@Field("hash") String hash
	);

	@FormUrlEncoded
	@POST("v1/user/password/change")
	Single<Response<JsonElement>> changePassword(
			@Field("old_password") String oldPassword,
			@Field("password") String password,
			@Field("confirmation_password") String confirmPassword
	);

	@FormUrlEncoded
	@POST("v1/doctor/get/data")
	Single<Response<JsonElement>> getDoctorData(
			@Field("doctor_id") int doctorId
	);

	@FormUrlEncoded
	@POST("v1/time-slot/get/list")
	Single<Response<JsonElement>> getTimeSlots(
			@Field("doctor_id") int doctorId,
			@Field("specialization_id") int specId,
			@Field("clinic_id") Integer clinicId
	);

	@POST("v1/target/all")
	Single<Response<JsonElement>> getAllTargets();

	@GET
	Call<ResponseBody> downloadFile(@Url String url);

	@FormUrlEncoded
	@POST("v1/user/sync/clinic")
	Single<Response<JsonElement>> syncClinic(
			@Field("clinic_id") int clinicId,
			@Field("username") String username,
			@Field("password") String password
	);

	/**
	 * Primitive ids become text parts through the configured converter, while the string parts
	 * must be prebuilt RequestBody values with their own media type. Each entry in conclusionFiles
	 * is added as its own part.
	 */
	@Multipart
	@POST("v1/ticket/create")
	Single<Response<JsonElement>> createTicket(
			@Part("external_id") RequestBody externalID,
			@Part("doctor_id") int doctorId,
			@Part("specialization_id") int specId,
			@Part("target_id") int targetId,
			@Part("date") RequestBody date,
			@Part("duration") int duration,
			@Part("connection_type") RequestBody type,
			@Part("patient_message") RequestBody message,
			@Part List<MultipartBody.Part> conclusionFiles
	);

	/**
	 * Same parts as createTicket, plus a leading ticket_id.
	 */
	@Multipart
	@POST("v1/ticket/transfer")
	Single<Response<JsonElement>> transferTicket(
			@Part("ticket_id") int ticketID,
			@Part("external_id") RequestBody externalID,
			@Part("doctor_id") int doctorId,
			@Part("specialization_id") int specId,
			@Part("target_id") int targetId,
			@Part("date") RequestBody date,
			@Part("duration") int duration,
			@Part("connection_type") RequestBody type,
			@Part("patient_message") RequestBody message,
			@Part List<MultipartBody.Part> conclusionFiles
	);

	/**
	 * targetId is boxed so it can be omitted, and message, type and file are likewise dropped when
	 * null.
	 */
	@Multipart
	@POST("v1/ticket/refresh")
	Single<Response<JsonElement>> refreshTicket(
			@Part("ticket_id") int ticketID,
			@Part("target_id") Integer targetId,
			@Part("patient_message") RequestBody message,
			@Part("connection_type") RequestBody type,
			@Part MultipartBody.Part file
	);

	/**
	 * The body converts straight into ProxyConfig, so an error response has a null body() and only
	 * an errorBody.
	 */
	@POST("v1/media-server")
	Call<ProxyConfig> getMediaServer(@Header("Token") String token);

	/**
	 * Sends the user token in Authorization rather than in the Token header used by the call
	 * endpoints.
	 */
	@POST("v1/user/attach-device")
	Call<Object> attachDevice(@Header("Authorization") String userToken, @Body PushRegistrationRequest request);

	/**
	 * Shares the v1/ticket/{...} path shape with getTicket, but takes the id as a String, sends a
	 * TokenRequest body and parses the reply as DoctorDataResponse.
	 */
	@POST("v1/ticket/{ticketId}")
	Call<DoctorDataResponse> updateTicket(
			@Header("Token") String callId,
			@Path("ticketId") String ticketId,
			@Body TokenRequest request
	);
}
