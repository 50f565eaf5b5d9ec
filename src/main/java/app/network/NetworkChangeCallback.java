package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import dd.s_2;

/**
 * Each callback launches a job in the given scope and returns without waiting for it. The order in
 * which jobs from quick successive events finish is not fixed here.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final s_2 scope;

    public NetworkChangeCallback(s_2 scope) {
        super();
        this.scope = scope;
    }

    @Override
    public void onAvailable(Network network) {
        z8.k_2.l(network, "network");
        super.onAvailable(network);
        s_2 currentScope = scope;
        // Launches the job with this scope and otherwise default arguments.
        c6.a_2.B(currentScope, null, 0, new NetworkAvailableJob(currentScope, null), 3);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        z8.k_2.l(network, "network");
        super.onLosing(network, maxMsToLive);
        s_2 currentScope = scope;
        c6.a_2.B(currentScope, null, 0, new NetworkLosingJob(currentScope, null), 3);
    }

    @Override
    public void onLost(Network network) {
        z8.k_2.l(network, "network");
        super.onLost(network);
        s_2 currentScope = scope;
        c6.a_2.B(currentScope, null, 0, new NetworkLostJob(currentScope, null), 3);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        s_2 currentScope = scope;
        c6.a_2.B(currentScope, null, 0, new NetworkUnavailableJob(currentScope, null), 3);
    }
}
