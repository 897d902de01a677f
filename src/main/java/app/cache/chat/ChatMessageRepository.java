/*
 * Remote side of a ticket's chat: it reads chat state through ChatApi and posts new messages as
 * multipart uploads. Both read calls build a request object and hand the Retrofit Single to
 * mapResponse. There, TicketResponseUnwrapper fails the stream on a non-2xx status and otherwise
 * yields a Pair, whose ChatResponse half chatMapper converts to a ChatRoom. submit goes through
 * ResponseUnwrapper instead, turns a status code in the Pair into an error, and keeps only
 * completion.
 */
package app.cache.chat;

import android.net.Uri;

import d.a.a.b.mapping.Mapper;
import app.chat.api.ChatApi;
import app.chat.model2.ChatReadRequest;
import app.chat.model2.MessageGetRequest;
import app.chat.response.ChatResponse;
import app.api.response.mapper.GsonProvider;
import app.cache.upload.UriBodySource;
import app.model.chat.ChatRoom;
import app.model.chat.FileInfo;
import app.garvavo.remote.api.ConsultRemoteApi;

import com.google.gson.JsonElement;

import io.reactivex.rxjava3.core.Single;

import u.s.c.i;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Response;

public final class ChatMessageRepository implements ConsultRemoteApi {

  /**
   * Form field name under which submit sends the attachment.
   */
  public static final String FILE_PART_NAME = "file[0]";

  static {
    // The parsed media type is not kept.
    MediaType.get("multipart/form-data");
  }

  public final ChatApi api;

  public final GsonProvider responseHelper;

  public final Mapper<ChatResponse, ChatRoom> chatMapper;

  public final UriBodySource requestBodyBuilder;

  public ChatMessageRepository(
      ChatApi api,
      GsonProvider responseHelper,
      Mapper<ChatResponse, ChatRoom> chatMapper,
      UriBodySource requestBodyBuilder) {
    i.e(api, "api");
    i.e(responseHelper, "responseHelper");
    i.e(chatMapper, "chatMapper");
    i.e(requestBodyBuilder, "requestBodyBuilder");
    this.api = api;
    this.responseHelper = responseHelper;
    this.chatMapper = chatMapper;
    this.requestBodyBuilder = requestBodyBuilder;
  }

  /**
   * Sends a ChatReadRequest for the ticket and message, and maps the reply through mapResponse
   * like the other read call.
   */
  @Override public Single<ChatRoom> fetchItem(int ticketId, String messageId) {
    i.e(messageId, "messageId");
    ChatReadRequest request = new ChatReadRequest(ticketId, messageId);
    Single<Response<JsonElement>> single = api.readChat(request);
    return mapResponse(single);
  }

  /**
   * Requests the ticket's messages with a MessageGetRequest whose second argument is null.
   */
  @Override public Single<ChatRoom> fetchRecord(int ticketId, String limit) {
    MessageGetRequest request = new MessageGetRequest(ticketId, null);
    Single<Response<JsonElement>> single = api.getMessages(request);
    return mapResponse(single);
  }

  @Override public io.reactivex.rxjava3.core.Completable submit(FileInfo newMessage) {
    i.e(newMessage, "newMessage");
    MultipartBody.Part filePart = null;
    // The file part is built only when mimeType is set; that value is parsed as the content Uri,
    // and url supplies the part's file name.
    if (newMessage.mimeType != null) {
      Uri uri = Uri.parse(newMessage.mimeType);
      String partName = FILE_PART_NAME;
      String fileName = newMessage.url;
      UriBodySource uriBodySource = this.requestBodyBuilder;
      i.d(uri, "uri");
      // With ContentUriBodySource as the builder, the Uri's bytes, type and size are read only
      // when OkHttp writes the request, not here.
      filePart = MultipartBody.Part.createFormData(partName, fileName, uriBodySource.openBody(uri));
    }
    MultipartBody.Part messagePart = null;
    // The text part is added only when name is set, so a request can carry text, a file, both or
    // neither.
    if (newMessage.name != null) {
      String value = newMessage.name;
      i.e("message", "name");
      i.e(value, "value");
      i.e(value, "$this$toRequestBody");
      messagePart = MultipartBody.Part.createFormData("message", value);
    }
    // Both parts, either of which may be null, are passed with newMessage.id to addMessage.
    Single single = this.api.addMessage(newMessage.id, messagePart, filePart);
    Single unwrapped = single.flatMap(new ResponseUnwrapper<>(this.responseHelper))
        .map(new io.reactivex.rxjava3.functions.Function() {
          @Override public Object apply(Object it) {
            // The second half is the status code from ChatDataMapper and is non-null only when the
            // status check failed; throwing here fails the returned Completable.
            Object error = ((kotlin.Pair) it).getSecond();
            if (error != null) {
              throw new IllegalStateException("addMessage failed: " + error);
            }
            return it;
          }
        });
    // Parsed data is discarded; subscribers see only completion, an HttpException for a non-2xx
    // reply, or the IllegalStateException above.
    io.reactivex.rxjava3.core.Completable completable = unwrapped.ignoreElement();
    i.d(completable, "api.addMessage(\n        …pdate>()).ignoreElement()");
    return completable;
  }

  /**
   * Shared by fetchItem and fetchRecord. HTTP failures surface as HttpException errors, while a
   * failed status arrives as a Pair with a null first half.
   */
  public final Single<ChatRoom> mapResponse(Single<Response<JsonElement>> response) {
    Single flatMap = response.flatMap(new TicketResponseUnwrapper<>(this.responseHelper))
        .map(new io.reactivex.rxjava3.functions.Function() {
          @Override public Object apply(Object it) {
            // Only the first half, the parsed ChatResponse, is read here; any status code in the
            // second half is not checked.
            ChatResponse chatResponse = (ChatResponse) ((kotlin.Pair) it).getFirst();
            if (chatResponse == null) {
              return null;
            } else {
              return ChatMessageRepository.this.chatMapper.map(chatResponse);
            }
          }
        });
    i.d(flatMap, "flatMap(responseHelper.t…          }\n            }");
    return flatMap;
  }
}
