/*
 * Turns platform network callbacks into an RxJava stream of booleans. Each subscription registers
 * its own listener, which emits true when a network becomes available and false when one is lost.
 * Disposing the subscription unregisters that listener. Nothing is emitted until the platform
 * calls the listener.
 */
package app.tallevia.helper.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

internal class ConnectivityStateSource(private val context: Context) :
    StateProvider {

  /**
   * Fetched on first subscription, not at construction.
   */
  private val connectivityManager by lazy {
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  }

  override fun getState(): Observable<Boolean> =
    Observable.create<Boolean> { emitter ->
      val listener = ConnectivityListener(emitter)
      when {
        // From API 24 the default network is tracked; older versions track any network with
        // internet capability.
        SDK_INT >= N -> connectivityManager.registerDefaultNetworkCallback(
            listener
        )
        else -> {
          val request =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
              .build()
          connectivityManager
            .registerNetworkCallback(
                request,
                listener
            )
        }
      }
      // Runs on dispose, so the listener is unregistered and stops pushing into a finished
      // emitter.
      emitter.setCancellable { connectivityManager.unregisterNetworkCallback(listener) }
    }

  class ConnectivityListener(private val emitter: ObservableEmitter<Boolean>) : NetworkCallback() {
    override fun onAvailable(network: Network) {
      emitter.onNext(true)
    }

    override fun onLost(network: Network) {
      emitter.onNext(false)
    }
  }
}
