/*
 * Builds platform Intents for picking and opening files; none of them is started here. The two
 * pickers differ only in their action and take the allowed MIME types as an extra. The viewer
 * intent looks up the Uri's type through the ContentResolver, and the notification variant adds a
 * new-task flag to it.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents the navigator and the notifications start: file pickers limited to MIME
 * types and viewers for a file or link.
 */
public final class IntentHelper {
    public final Context context;

    public IntentHelper(Context context) {
        this.context = context;
    }

    /** Picks one file of the given MIME types (ACTION_GET_CONTENT). */
    public Intent createPermissionsIntent(String[] mimeTypes) {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
    }

    /** Picks one document of the given MIME types (ACTION_OPEN_DOCUMENT, readable later too). */
    public Intent createPermissionRequestIntent(String[] mimeTypes) {
        return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
    }

    /** Opens the file or link in a viewer app, with read access to a content Uri. */
    public Intent createUriIntent(Uri uri) {
        // getType returns a type only for Uris that a content provider answers for; for any other
        // Uri, the intent carries a null type.
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, context.getContentResolver().getType(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** createUriIntent for a notification, which starts it outside an activity. */
    public Intent buildOpenIntent(Uri uri) {
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        return createUriIntent(uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
