/*
 * Builds an HTTP Basic header value, trimming the line break that Base64.DEFAULT appends.
 */
package app.tallevia.helper

import android.util.Base64

internal class BasicAuthHeader(private val talleViaSecret: String) : AuthHelper {
  override fun getAuthToken(): String =
    "Basic " + Base64.encodeToString("OPENVIDUAPP:$talleViaSecret".toByteArray(), Base64.DEFAULT)
        .trim { it <= ' ' }
}
