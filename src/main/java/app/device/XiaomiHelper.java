/*
 * Device-vendor queries: a permission check by int code, vendor system detection and a settings
 * intent.
 */
package app.device;

import android.content.Intent;

public interface XiaomiHelper {
    boolean checkOpPermission(int op);

    Intent getPermissionSettingsIntent();

    boolean isMiuiDevice();

    boolean isPermissionGranted();
}
