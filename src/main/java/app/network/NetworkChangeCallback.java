package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Each callback launches a job in the given scope and returns without waiting for it. The order in
 * which jobs from quick successive events finish is not fixed here.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final ProducerScope<NetworkState> scope;

    public NetworkChangeCallback(ProducerScope<NetworkState> scope) {
        super();
        this.scope = scope;
    }

    @Override
    public void onAvailable(Network network) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        ProducerScope<NetworkState> currentScope = scope;
        // Launches the job with this scope and otherwise default arguments.
        NetworkStateKt.launchSend(currentScope, NetworkState.Available);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network, "network");
        super.onLosing(network, maxMsToLive);
        ProducerScope<NetworkState> currentScope = scope;
        NetworkStateKt.launchSend(currentScope, NetworkState.Losing);
    }

    @Override
    public void onLost(Network network) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        ProducerScope<NetworkState> currentScope = scope;
        NetworkStateKt.launchSend(currentScope, NetworkState.Lost);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        ProducerScope<NetworkState> currentScope = scope;
        NetworkStateKt.launchSend(currentScope, NetworkState.Unavailable);
    }
}
