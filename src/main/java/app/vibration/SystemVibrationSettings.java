/*
 * Decides whether to vibrate while ringing from the system setting, falling back to the vendor
 * helper.
 */
package app.vibration;

import android.content.Context;
import android.provider.Settings;

import app.device.XiaomiHelper;

import u.s.c.i;

public final class SystemVibrationSettings implements VibrationSettings {
    public final Context context;
    public final XiaomiHelper xiaomiHelper;

    public SystemVibrationSettings(Context context, XiaomiHelper xiaomiHelper) {
        i.e(context, "context");
        i.e(xiaomiHelper, "xiaomiHelper");
        this.context = context;
        this.xiaomiHelper = xiaomiHelper;
    }

    @Override // app.vibration.VibrationSettings
    public boolean isVibrateWhenRinging() {
        // A missing setting reads as 0, and any nonzero value counts as enabled, so a value of 1
        // returns true at once.
        if (Settings.System.getInt(this.context.getContentResolver(), "vibrate_when_ringing", 0) != 0) {
            return true;
        }
        // With the setting off, true comes only from a vendor device whose permission is granted.
        return this.xiaomiHelper.isMiuiDevice() ? this.xiaomiHelper.isPermissionGranted() : false;
    }
}
