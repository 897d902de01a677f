/*
 * Turns HTTP and in-body failures into the app's exception types. For a successful response it
 * peeks at the body as a status JSON without consuming it, and a false status with code 400
 * becomes ParseException2. An unsuccessful 400 also becomes ParseException2, 401 becomes
 * IoException, and every other code becomes NetworkException. Each failing response is closed
 * before the throw, and any exception is rethrown through DialogHelper.propagate.
 */
package app.auth;

import com.google.gson.Gson;

import app.api.response.StatusResponse;
import app.common.DialogHelper;
import app.error3.NetworkException;
import app.error3.IoException;
import app.error3.ParseException2;

import u.s.c.i;


import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ResponseErrorInterceptor implements Interceptor {
    public final Gson gson;

    public ResponseErrorInterceptor(Gson gson) {
        i.e(gson, "gson");
        this.gson = gson;
    }

    @Override // w.a0
    public Response intercept(Interceptor.Chain chain) {
        Integer code;
        i.e(chain, "chain");
        try {
            Request request = chain.request();
            Response response = chain.proceed(request);
            if (response.isSuccessful()) {
                // peekBody leaves the body readable for later consumers and copies at most 1048576
                // bytes, so a larger body is cut short before Gson parses it.
                StatusResponse statusResponse = (StatusResponse) this.gson.fromJson(response.peekBody(1048576L).string(), StatusResponse.class);
                if (statusResponse != null && i.a(statusResponse.getStatus(), Boolean.FALSE) && (code = statusResponse.getCode()) != null && code.intValue() == 400) {
                    response.close();
                    throw new ParseException2(response.message());
                }
            } else if (response.code() == 400) {
                response.close();
                throw new ParseException2(response.message());
            } else if (response.code() == 401) {
                response.close();
                throw new IoException(response.message());
            } else if (response.code() != 500) {
                response.close();
                throw new NetworkException(response.message());
            } else {
                response.close();
                throw new NetworkException(response.message());
            }
            return response;
        } catch (Exception e) {
            throw DialogHelper.propagate(e);
        }
    }
}
