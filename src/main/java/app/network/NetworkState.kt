package app.network

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/** The default network's state, as NetworkChangeCallback reports it to the launcher's watch. */
enum class NetworkState { Available, Losing, Lost, Unavailable }

/** The job each NetworkChangeCallback event launches: hands the state on to the flow. */
fun ProducerScope<NetworkState>.launchSend(state: NetworkState) = launch { send(state) }
