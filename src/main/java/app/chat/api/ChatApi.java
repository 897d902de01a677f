/*
 * Declares the Retrofit chat endpoints. Each returns a Single that emits the raw Response, so
 * callers check the HTTP status and read the JSON tree themselves.
 */
package app.chat.api;

import app.chat.model2.ChatReadRequest;
import app.chat.model2.MessageGetRequest;

import com.google.gson.JsonElement;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.rxjava3.core.Single;

public interface ChatApi {
    @POST("v1/chat/read")
    Single<Response<JsonElement>> readChat(
        @Body ChatReadRequest request
    );
    @POST("v1/chat/message/get")
    Single<Response<JsonElement>> getMessages(
        @Body MessageGetRequest request
    );
    /**
     * ticket_id is sent as a named part. message and file must be prebuilt parts that carry their
     * own names, and Retrofit leaves either one out when it is null.
     */
    @Multipart
    @POST("v1/chat/message/add")
    Single<Response<JsonElement>> addMessage(
        @Part("ticket_id") int ticketId,
        @Part MultipartBody.Part message,
        @Part MultipartBody.Part file
    );
}
