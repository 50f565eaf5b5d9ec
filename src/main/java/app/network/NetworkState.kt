/*
 * Defines the default network's states, with one job class per state. When invoked, each job sends
 * its fixed state into the network flow's producer scope.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

/** The default network's state, as NetworkChangeCallback reports it. */
enum class NetworkState { Available, Losing, Lost, Unavailable }

/** Sends one network state into the network flow. */
abstract class NetworkStateJob(private val scope: ProducerScope<NetworkState>, private val state: NetworkState) :
    suspend (CoroutineScope) -> Unit {
    /**
     * send suspends while the channel is full and throws if the flow has already been closed.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) = scope.send(state)
}

class NetworkAvailableJob(scope: ProducerScope<NetworkState>) :
    NetworkStateJob(scope, NetworkState.Available)

class NetworkLosingJob(scope: ProducerScope<NetworkState>) :
    NetworkStateJob(scope, NetworkState.Losing)

class NetworkLostJob(scope: ProducerScope<NetworkState>) :
    NetworkStateJob(scope, NetworkState.Lost)

class NetworkUnavailableJob(scope: ProducerScope<NetworkState>) :
    NetworkStateJob(scope, NetworkState.Unavailable)
