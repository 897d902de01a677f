/*
 * Works out a picked content Uri's display name and whether it may be attached. Names come from
 * the DISPLAY_NAME column, with path fallbacks. validate reads the MIME type from the
 * ContentResolver and the byte count from the SIZE column, and parseLink re-expresses that verdict
 * as a Link. Every method queries the provider synchronously on the calling thread.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.util.Arrays;
import java.util.List;

import app.deeplink.Link;
import app.model.file.FileValidation;

/**
 * Reads the display name of a chosen file and checks it against the accepted types and size.
 */
public final class UriHelper {
    /** The file types a consultation accepts: images, PDF and Word documents. */
    public static final List<String> ALLOWED_MIME_TYPES = Arrays.asList("image/jpg", "image/jpeg", "image/png",
            "application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/msword");
    /** Files above 10 MB are refused. */
    public static final long MAX_FILE_SIZE = 10L * 1024 * 1024;

    public final Context context;

    public UriHelper(Context context) {
        this.context = context;
    }

    /** The name the content provider shows for the file, or the last path segment. */
    public String getName(Uri uri) {
        // try-with-resources closes the cursor on every path and simply skips the close when query
        // returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        // Reached when the provider gives no row or no name. The last path segment is used, and a
        // Uri with no path falls back to its whole string.
        String segment = uri.getLastPathSegment();
        return segment != null ? segment : uri.toString();
    }

    public String getFileName(Uri uri) {
        return getName(uri);
    }

    /**
     * Alias of getName; UriPathHelperRx calls this one.
     */
    public String fileName(Uri uri) {
        return getName(uri);
    }

    public FileValidation validate(Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        // The type must match a listed string exactly. For example, image/gif, or a null type from
        // the provider, is WrongFileFormat before the size is even read.
        if (type == null || !ALLOWED_MIME_TYPES.contains(type)) {
            return FileValidation.WrongFileFormat.INSTANCE;
        }
        // -1 marks an unknown size. With no SIZE value it is neither 0 nor above the limit, so
        // such a file ends up Valid.
        long size = -1;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                size = cursor.getLong(0);
            }
        }
        if (size == 0) {
            return FileValidation.Empty.INSTANCE;
        }
        // The limit is 10,485,760 bytes: a file of exactly that size is still Valid, and one byte
        // more is Large.
        return size > MAX_FILE_SIZE ? FileValidation.Large.INSTANCE : FileValidation.Valid.INSTANCE;
    }

    /**
     * validate() as a Link, for the sign-up screen: a usable file is a WebLink to it, a too large
     * one an InternalLink, a wrong type an ExternalLink and an empty one an EmptyLink.
     */
    public Link parseLink(Uri uri) {
        FileValidation validation = validate(uri);
        if (validation instanceof FileValidation.Valid) {
            return new Link.WebLink(uri.toString());
        } else if (validation instanceof FileValidation.Large) {
            return new Link.InternalLink(uri.toString());
        } else if (validation instanceof FileValidation.WrongFileFormat) {
            return new Link.ExternalLink(uri.toString());
        }
        // Reached for Empty and for any other verdict.
        return new Link.EmptyLink();
    }
}
