/*
 * Saves incoming streams into a per-app folder under the public Downloads directory and finds
 * files saved there, returning content Uris. On API 30 and above it works through the MediaStore
 * Downloads collection. Below that it uses plain files under the lazily built download directory
 * and turns them into Uris with DialogHelper. Both entry points first sanitize the file name.
 * readUri writes a new entry, and resolveUri looks one up by name.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import app.service.ChatMode;
import app.service.UriResolver;

import app.common.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

import mts2doc.garvavo.R;

import kotlin.Lazy;
import u.s.c.i;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;

public final class MediaSaver implements UriResolver {

    public final Context context;
    /**
     * Built on first getValue and cached as Downloads/<app_name string>. The lambda reads context
     * only at that point, after the constructor has assigned it.
     */
    public final Lazy downloadDirectory = LazyKt.lazy((kotlin.jvm.functions.Function0<File>) () -> new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            MediaSaver.this.context.getString(R.string.app_name)));

    public MediaSaver(Context context) {
        i.e(context, "context");
        this.context = context;
    }

    @Override
    public Uri resolveUri(ChatMode typeOfFile, String name) {
        i.e(typeOfFile, "typeOfFile");
        i.e(name, "name");
        final String fileName = sanitizeFileName(name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Uri collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL);
            i.d(collection, "MediaStore.Downloads.get…diaStore.VOLUME_EXTERNAL)");
            String[] projection = {
                    MediaStore.Downloads._ID,
                    MediaStore.Downloads.DISPLAY_NAME,
            };
            ContentResolver resolver = context.getContentResolver();
            // Match only the download with exactly this file name
            Cursor cursor = resolver.query(collection, projection,
                    MediaStore.Downloads.DISPLAY_NAME + " = ?",
                    new String[] {fileName},
                    null);
            // A null cursor returns null. Otherwise only the first matching row's id is used, so
            // when several downloads share the name, the row returned first wins.
            if (cursor != null) {
                Uri uri = null;
                try {
                    int idIndex =
                            cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID);
                    if (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        uri = ContentUris.withAppendedId(collection, id);
                    }
                } catch (Throwable exception) {
                    // Closes the cursor while keeping the original exception attached, then
                    // rethrows it. The success path below closes it too, so the cursor is released
                    // on both paths.
                    CloseableKt.closeFinally(cursor, exception);
                    throw exception;
                }
                CloseableKt.closeFinally(cursor, null);
                return uri;
            }
            return null;
        } else {
            // getFile also creates the type's subfolder as a side effect, and a file that does not
            // exist yields null.
            File file = getFile(typeOfFile, fileName);
            return file.exists() ? DialogHelper.toContentUri(file,
                    context) : null;
        }
    }

    @Override
    public Uri readUri(InputStream inputStream,
            ChatMode typeOfFile,
            String name) throws Exception {
        i.e(inputStream, "inputStream");
        i.e(typeOfFile, "typeOfFile");
        i.e(name, "name");
        // resolveUri applies the same sanitizing, so a name saved here is later found under the
        // same display name.
        name = sanitizeFileName(name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, name);
            // For example, a ChatMode with ordinal 1 gives Download/<app name>/<chat string>. The
            // query in resolveUri does not filter on this path.
            values.put(MediaStore.Downloads.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS
                            + File.separator
                            + context.getString(R.string.app_name)
                            + File.separator
                            + getFolderName(typeOfFile));
            // insert targets VOLUME_EXTERNAL_PRIMARY, and the VOLUME_EXTERNAL query in resolveUri
            // spans all external volumes, so entries written here are visible to it.
            Uri uri = resolver.insert(
                    MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    values);
            // A null insert result ends the call before any stream is opened. A null output stream
            // likewise ends it before any byte is copied.
            if (uri == null) throw new IllegalStateException("Failed to write file".toString());
            i.d(uri, "resolver.insert(MediaSto…r(\"Failed to write file\")");
            OutputStream stream = resolver.openOutputStream(uri);
            if (stream == null) throw new IllegalStateException("Failed to write file".toString());
            i.d(stream, "resolver.openOutputStrea…r(\"Failed to write file\")");
            // copyStream closes both streams, so the caller's inputStream is fully consumed and
            // closed here.
            copyStream(inputStream, stream);
            return uri;
        } else {
            File file = getFile(typeOfFile, name);
            try {
                // A failure here is only logged. If the file already exists, createNewFile returns
                // false and the FileOutputStream below truncates it, so an older copy is
                // overwritten.
                file.createNewFile();
            } catch (Throwable exception) {
                String tag = ((kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(MediaSaver.class)).getSimpleName();
                Log.e(tag, exception.getMessage(), exception);
            }
            copyStream(inputStream, new FileOutputStream(file));
            return DialogHelper.toContentUri(file, context);
        }
    }

    /**
     * Builds <download directory>/<folder for type>/<fileName>. mkdirs runs on every call and its
     * result is ignored, so an existing folder is fine.
     */
    public final File getFile(ChatMode typeOfFile, String fileName) {
        File folder = new File((File) downloadDirectory.getValue(), getFolderName(typeOfFile));
        folder.mkdirs();
        return new File(folder, fileName);
    }

    public final String getFolderName(ChatMode type) {
        String folderName;
        // Ordinal 0 holds conclusions, ordinal 1 holds chat files
        switch (type.ordinal()) {
            case 0:
                folderName = context.getString(R.string.conclusions);
                i.d(folderName, "context.getString(R.string.conclusions)");
                break;
            case 1:
                folderName = context.getString(R.string.chat);
                i.d(folderName, "context.getString(R.string.chat)");
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return folderName;
    }

    /**
     * Replaces each backslash, slash, colon, asterisk, question mark, double quote, angle bracket
     * and pipe with an underscore. For example, "report 1/2: final?.pdf" becomes "report 1_2_
     * final_.pdf". Spaces and every other character are kept.
     */
    public final String sanitizeFileName(String pattern) {
        pattern = Pattern.compile("[\\\\/:*?\"<>|]").matcher(pattern).replaceAll(
                "_");
        return pattern;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then flushes once. An IOException from
     * read, write or flush is rethrown as a plain Exception saying "Failed to write file". The
     * finally block closes the input and then the output on success and failure alike, so neither
     * stream can be reused afterwards.
     */
    public final void copyStream(InputStream inputStream,
            OutputStream outputStream) throws Exception {
        try {
            byte[] buffer = new byte[4096];
            while (true) {
                int len = inputStream.read(buffer);
                if (len != -1) {
                    outputStream.write(buffer, 0, len);
                } else {
                    outputStream.flush();
                    break;
                }
            }
        } catch (IOException e) {
            throw new Exception("Failed to write file");
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }
}
