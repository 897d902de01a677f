package app.chat.api;

import app.chat.model2.ChatReadRequest;
import app.chat.model2.MessageGetRequest;

import d.d.c.j;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import s.b.q.b.p_2;

/**
 * Retrofit builds each call from these annotations; paths are relative to the configured base URL,
 * so no leading slash.
 */
public interface ChatApi {
    @POST("v1/chat/read")
    p_2<Response<j>> readChat(
        @Body ChatReadRequest request
    );
    @POST("v1/chat/message/get")
    p_2<Response<j>> getMessages(
        @Body MessageGetRequest request
    );
    /**
     * Multipart call: ticket_id goes as its own form part beside the message and file parts.
     */
    @Multipart
    @POST("v1/chat/message/add")
    p_2<Response<j>> addMessage(
        @Part("ticket_id") int ticketId,
        @Part MultipartBody.Part message,
        @Part MultipartBody.Part file
    );
}
