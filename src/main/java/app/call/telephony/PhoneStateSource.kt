package app.call.telephony

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import s.b.q.b.j
import s.b.q.b.m
import s.b.q.b.p_2

/**
 * Supplies call state from the system phone-state and outgoing-call broadcasts, both matched by
 * FILTER.
 */
class PhoneStateSource(val context: Context) : CallStateSource {
  companion object {
    val FILTER = IntentFilter().apply {
      addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
      addAction(Intent.ACTION_NEW_OUTGOING_CALL)
    }
  }

  /**
   * Resolved on first use, so building the source does not touch the telephony service.
   */
  val telephony by lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }

  @Suppress("UNCHECKED_CAST")
  override fun getState(): j<CallState> {
    val currentState: p_2<CallState> = s.b.q.f.e.f.b(PhoneStateObservable(this))
    val changesInState: j<CallState> = s.b.q.f.e.e.e(ReceiverStateObservable(this))
    // the current state first, then every later change, in order
    return s.b.q.f.e.e.c(
        j.j<m<CallState>>(currentState.r(), changesInState),
        s.b.q.f.b.a.a_4 as s.b.q.e.h<m<CallState>, m<CallState>>,
        s.b.q.b.d_2.a_4,
        s.b.q.f.i.d_2.BOUNDARY)
  }

}
