/*
 * Requests runtime permissions from the given activity and reports each permission's state as a
 * RequestStatus. The request's results arrive in the activity's own permission-result callback
 * under REQUEST_CODE.
 */
package app.vibration

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.RequestStatus

internal class ActivityPermissionRequester(private val activity: Activity) :
    app.cache.ChatCache {

  private val context: Context = activity.applicationContext

  override fun cacheChats(permissions: List<String>) {
    ActivityCompat.requestPermissions(
        activity,
        permissions.toTypedArray(),
        REQUEST_CODE
    )
  }

  /**
   * Granted maps to Idle, a denial that should show a rationale maps to Done, and every other case
   * maps to Pending.
   */
  override fun getChat(permission: String): RequestStatus = when {
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> RequestStatus.Idle.INSTANCE
    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> RequestStatus.Done.INSTANCE
    else -> RequestStatus.Pending.INSTANCE
  }

  internal companion object {
    private const val REQUEST_CODE = 1000
  }
}
