/*
 * Posts a LogRequest as the body, and the reply is parsed into a generic Object.
 */
package app.user.api;

import app.api.request.LogRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Single;

public interface UserLogApi {
    @POST("v1/android/user/log")
    Single<Object> sendUserLog(
        @Body LogRequest request
    );
}
