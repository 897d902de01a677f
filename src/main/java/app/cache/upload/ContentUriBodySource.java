/*
 * Presents a content Uri as an OkHttp request body, read through a ContentResolver. openBody opens
 * nothing itself. The returned body asks the resolver for the Uri's type in contentType, reads the
 * size column in contentLength, and copies the stream into the sink in writeTo, opening a fresh
 * stream on each call. A missing or unreadable Uri therefore fails only when the request is
 * written.
 */
package app.cache.upload;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.timeout.UnexpectedAppStateException;

import java.io.InputStream;

import u.s.c.i;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Timeout;
import okio.BufferedSink;
import okio.Source;
import okio.Okio;
import kotlin.io.CloseableKt;

public final class ContentUriBodySource implements UriBodySource {
  public final ContentResolver resolver;

  public ContentUriBodySource(ContentResolver contentResolver) {
    i.e(contentResolver, "contentResolver");
    this.resolver = contentResolver;
  }

  @Override public RequestBody openBody(Uri uri) {
    i.e(uri, "uri");
    return new RequestBody() {
      @Override public MediaType contentType() {
        String type = resolver.getType(uri);
        // A null type from the resolver gives a body with no Content-Type.
        return type != null ? MediaType.get(type) : null;
      }

      @Override public long contentLength() {
        Cursor cursor = resolver.query(uri, null, null, null, null, null);
        // OkHttp treats -1 as an unknown length; it stays -1 when the query gives no cursor, no
        // first row, or a null size.
        long size = -1;
        if (cursor != null) {
          try {
            if (cursor.moveToFirst()) {
              int index = cursor.getColumnIndex(OpenableColumns.SIZE);
              if (!cursor.isNull(index)) {
                size = cursor.getLong(index);
              }
            }
          } catch (Throwable error) {
            // The cursor is closed on this error path and on the normal path below; a failure
            // while closing is attached to the original error.
            CloseableKt.closeFinally(cursor, error);
            throw error;
          }
        }
        CloseableKt.closeFinally(cursor, null);
        return size;
      }

      @Override public void writeTo(BufferedSink sink) {
        try {
          i.e(sink, "sink");
          InputStream inputStream = resolver.openInputStream(uri);
          if (inputStream == null) {
            // A null stream from the resolver is turned into an UnexpectedAppStateException that
            // names the Uri.
            throw new UnexpectedAppStateException("Cannot open input stream for the uri " + uri);
          }
          Source source = Okio.source(inputStream);
          try {
            sink.writeAll(source);
          } catch (Throwable writeError) {
            // The source, and with it the InputStream, is closed whether or not writeAll fails.
            CloseableKt.closeFinally(source, writeError);
            throw writeError;
          }
          CloseableKt.closeFinally(source, null);
        } catch (Throwable error) {
          // Each failure, including a checked IOException, is rethrown unchanged through
          // rethrowUnchecked, which is why writeTo needs no throws clause.
          throw rethrowUnchecked(error);
        }
      }

      // Rethrows checked exceptions without declaring them.
      @SuppressWarnings("unchecked")
      private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves as is; the declared
        // return type only lets the caller write "throw".
        throw (T) thrown;
      }
    };
  }
}
