package app.network

import android.net.ConnectivityManager
import app.common.NetworkObserver
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The callbackFlow body of the network watcher: registers NetworkChangeCallback as the default
 * network callback until the flow is closed.
 */
class NetworkFlow(private val observer: NetworkObserver) :
    suspend (ProducerScope<NetworkState>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<NetworkState>) {
        val manager = observer.context.getSystemService(ConnectivityManager::class.java)
        val callback = NetworkChangeCallback(scope)
        manager.registerDefaultNetworkCallback(callback)
        scope.awaitClose { manager.unregisterNetworkCallback(callback) }
    }
}
