package app.cache.upload;

import android.net.Uri;

import w.i0;

/**
 * Turns a content Uri into a request body for uploads.
 */
public interface UriBodySource {

  i0 openBody(Uri uri);
}
