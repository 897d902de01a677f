/*
 * Emits call state as a stream: the current state from PhoneStateObservable, then later changes
 * from ReceiverStateObservable, both built on this instance.
 */
package app.call.telephony

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

class PhoneStateSource(val context: Context) : CallStateSource {
  companion object {
    /**
     * Public filter for phone state change and new outgoing call broadcasts.
     */
    @JvmField val FILTER = IntentFilter().apply {
      addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
      addAction(Intent.ACTION_NEW_OUTGOING_CALL)
    }
  }

  val telephony by lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }

  @Suppress("UNCHECKED_CAST")
  override fun getState(): Observable<CallState> {
    val currentState: Single<CallState> = Single.create(PhoneStateObservable(this))
    // concat subscribes to this only after the current state completes, so changes are watched
    // only after the first value.
    val changesInState: Observable<CallState> = Observable.create(ReceiverStateObservable(this))
    // the current state first, then every later change, in order
    return Observable.concat(currentState.toObservable(), changesInState)
  }

}
