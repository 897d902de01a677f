/*
 * Declares downloading the content at a URL as a Single that emits an InputStream for the
 * subscriber to read.
 */
package app.garvavo.remote.api;

import java.io.InputStream;

import io.reactivex.rxjava3.core.Single;

public interface FileDownloadApi {
    Single<InputStream> downloadFile(String url);
}
