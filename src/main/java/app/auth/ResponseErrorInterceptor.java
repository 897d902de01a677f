package app.auth;

import com.google.gson.Gson;

import app.api.response.StatusResponse;
import app.common.DialogHelper;
import app.error3.HttpStatusException;
import app.error3.IoException;
import app.error3.ParseException2;

import u.s.c.i;

import w.a0;
import w.f0;
import w.j0;
import w.q0.h.g;

/**
 * Converts HTTP failures and error bodies into typed exceptions.
 */
public final class ResponseErrorInterceptor implements a0 {
    public final Gson gson;

    public ResponseErrorInterceptor(Gson gson) {
        i.e(gson, "gson");
        this.gson = gson;
    }

    @Override // w.a0
    public j0 a(a0.a chain) {
        Integer code;
        i.e(chain, "chain");
        try {
            g realChain = (g) chain;
            f0 request = realChain.f;
            j0 response = realChain.c(request);
            if (response.c()) {
                // Peeks at up to 1 MiB of the body, so the response body stays readable
                // downstream.
                StatusResponse statusResponse = (StatusResponse) this.gson.fromJson(response.h(1048576L).l(), StatusResponse.class);
                // A 2xx response whose body says status false with code 400 is still treated as a
                // failure.
                if (i.a(statusResponse.getStatus(), Boolean.FALSE) && (code = statusResponse.getCode()) != null && code.intValue() == 400) {
                    throw new ParseException2(response.g);
                }
            } else if (response.h == 400) {
                throw new ParseException2(response.g);
            } else if (response.h == 401) {
                throw new IoException(response.g);
            } else if (response.h != 500) {
                throw new HttpStatusException(response.g);
            } else {
                throw new HttpStatusException(response.g);
            }
            return response;
        } catch (Exception e) {
            // Every exception, including those thrown just above, passes through propagate.
            throw DialogHelper.propagate(e);
        }
    }
}
