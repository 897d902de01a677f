package app.di;

import android.os.Build;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Runtime permissions the app asks for.
 */
public final class Permissions {

    public static final Permissions INSTANCE = null;

    /**
     * A list of permissions that are needed to run the app.
     */
    public static final List<String> REQUIRED_PERMISSIONS;

    static {
        List<String> permissions = CollectionsKt.mutableListOf(new String[]{
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE"
        });

        // WRITE_EXTERNAL_STORAGE is only requested below Android 11 (API 30); from R onward it is
        // left out of the list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        // The list is built mutable so the storage permission can be appended, then passed through
        // e.t before being published.
        REQUIRED_PERMISSIONS = CollectionsKt.toList(permissions);
    }
}
