/*
 * Keeps a context and a string store, and fetches the system DownloadManager lazily, on first
 * access.
 */
package app.api.response.mapper

import android.app.DownloadManager
import android.content.Context
import app.service.store.StringStore

class DownloadSession(
  private val context: Context,
  private val sessionTokenProvider: StringStore
) {

  private val downloadManager by lazy {
    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
  }
}
