/*
 * Contract for turning a Uri into an OkHttp RequestBody; ChatMessageRepository.submit uses it for
 * file attachments.
 */
package app.cache.upload;

import android.net.Uri;

import okhttp3.RequestBody;

public interface UriBodySource {

  RequestBody openBody(Uri uri);
}
