/*
 * Bridges ConnectivityManager callbacks into a coroutine producer scope. Each of the four network
 * events launches a separate job object in that scope and hands it the scope so it can act there.
 * The callbacks return at once and do not wait for the jobs.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ProducerScope;

import kotlin.coroutines.EmptyCoroutineContext;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final ProducerScope<NetworkState> scope;

    public NetworkChangeCallback(ProducerScope<NetworkState> scope) {
        super();
        this.scope = scope;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // An empty context and DEFAULT start let the job inherit the scope's context and be
        // scheduled right away. The order of jobs from events in quick succession follows the
        // scope's dispatcher.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkAvailableJob(scope));
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkLosingJob(scope));
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkLostJob(scope));
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkUnavailableJob(scope));
    }
}
