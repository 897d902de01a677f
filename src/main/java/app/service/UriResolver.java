/*
 * Produces an Android Uri for a ChatMode and string. readUri reads from an InputStream and may
 * throw, while resolveUri does not read a stream.
 */
package app.service;

import android.net.Uri;

import java.io.InputStream;

public interface UriResolver {
    Uri readUri(InputStream inputStream, ChatMode chatMode, String str) throws Exception;

    Uri resolveUri(ChatMode chatMode, String str);
}
