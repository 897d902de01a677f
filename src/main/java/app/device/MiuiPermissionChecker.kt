/*
 * Answers questions about a MIUI phone through the helper interface. It reports whether vibration
 * is enabled for the current ringer mode, whether the system reports a MIUI version name, and
 * whether an app op is allowed for this app. It also builds the intent for the system's per-app
 * permission editor. Each method stands alone and reads only the injected context and audio
 * manager.
 */
package app.device

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Process
import android.provider.Settings
import android.util.Log
import app.system.SystemInfo

internal class MiuiPermissionChecker(
        private val context: Context,
        private val audioManager: AudioManager
) : XiaomiHelper {

  override fun isPermissionGranted(): Boolean {
    // The vibration switch to read depends on the current ringer mode
    val selector =
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
          "vibrate_in_normal"
        } else {
          "vibrate_in_silent"
        }
    // A missing setting reads as 0, which counts as not granted; any non-zero intensity counts as
    // granted.
    val intensity = Settings.System.getInt(context.contentResolver, selector, 0)
    return intensity != 0
  }

  override fun isMiuiDevice(): Boolean {
    var miui: String? = null
    try {
      val cls = Class.forName("android.os.SystemProperties")
      val gets = cls.getMethod("get", String::class.java)
      // SystemProperties is reached by reflection; an absent or empty property, or any failure
      // caught below, makes the method return false.
      miui = gets.invoke(null, "ro.miui.ui.version.name") as String
    } catch (ex: Exception) {
      Log.e(SystemInfo::class.simpleName, ex.message, ex)
    }
    return !miui.isNullOrEmpty()
  }

  override fun checkOpPermission(op: Int): Boolean {
    return try {
      val appOps = context.getSystemService(AppOpsManager::class.java)
      // checkOpNoThrow is looked up by reflection with op, uid and package; if lookup or
      // invocation throws, the catch below logs and reports the op as allowed.
      val m = AppOpsManager::class.java.getMethod(
          "checkOpNoThrow",
          Integer.TYPE, Integer.TYPE, String::class.java
      )
      val mode = m.invoke(appOps, op, Process.myUid(), context.packageName) as Int
      mode == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
      Log.e(javaClass.simpleName, e.message, e)
      true
    }
  }

  override fun getPermissionSettingsIntent(): Intent {
    return Intent("miui.intent.action.APP_PERM_EDITOR").apply {
      // The extras identify this app to the editor screen by its process uid and package name.
      putExtra("extra_package_uid", Process.myUid())
      putExtra("extra_pkgname", context.packageName)
    }
  }
}
