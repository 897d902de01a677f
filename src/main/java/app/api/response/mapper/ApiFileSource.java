/*
 * Adapts ApiService's download call to a Single of InputStream. The call runs inside fromCallable,
 * so nothing is sent until subscription. A successful response yields the body's byte stream, and
 * any failure becomes an error signal.
 */
package app.api.response.mapper;

import app.garvavo.remote.api.FileDownloadApi;
import app.user.api.ApiService;

import java.io.InputStream;
import java.util.concurrent.Callable;

import u.s.c.i;

public final class ApiFileSource implements FileDownloadApi {

    public final ApiService api;

    public ApiFileSource(ApiService api) {
        i.e(api, "api");
        this.api = api;
    }

    @Override
    public io.reactivex.rxjava3.core.Single<InputStream> downloadFile(String path) {
        i.e(path, "path");
        return io.reactivex.rxjava3.core.Single.fromCallable((Callable<InputStream>) () -> {
            // execute() blocks the subscribing thread, so the subscriber's scheduler decides where
            // the network call runs.
            retrofit2.Response response = api.downloadFile(path).execute();
            // A non-2xx response errors with "Net call failed". A 2xx response with no body errors
            // with "body is null".
            if (response.isSuccessful()) {
                okhttp3.ResponseBody body = (okhttp3.ResponseBody) response.body();
                if (body != null) {
                    // The stream reads straight from the response body, so the consumer owns it
                    // and has to close it.
                    InputStream inputStream = body.source().inputStream();
                    if (inputStream != null) return inputStream;
                }
                throw new Exception("body is null");
            } else {
                throw new Exception("Net call failed");
            }
        });
    }
}
