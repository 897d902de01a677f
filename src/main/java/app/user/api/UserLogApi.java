package app.user.api;

import app.api.request.LogRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import s.b.q.b.p_2;

/**
 * Returns the body as a plain Object, so the reply content is not mapped to any model here.
 */
public interface UserLogApi {
    @POST("v1/android/user/log")
    p_2<Object> sendUserLog(
        @Body LogRequest request
    );
}
