package app.call.telephony

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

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
  override fun getState(): Observable<CallState> {
    val currentState: Single<CallState> = io.reactivex.rxjava3.internal.operators.single.SingleCreate(PhoneStateObservable(this))
    val changesInState: Observable<CallState> = io.reactivex.rxjava3.internal.operators.observable.ObservableCreate(ReceiverStateObservable(this))
    // the current state first, then every later change, in order
    return io.reactivex.rxjava3.internal.operators.observable.ObservableConcatMap(
        Observable.j<ObservableSource<CallState>>(currentState.r(), changesInState),
        io.reactivex.rxjava3.internal.functions.Functions.a_4 as io.reactivex.rxjava3.functions.Function<ObservableSource<CallState>, ObservableSource<CallState>>,
        io.reactivex.rxjava3.core.Flowable.a_4,
        io.reactivex.rxjava3.internal.util.ErrorMode.BOUNDARY)
  }

}
