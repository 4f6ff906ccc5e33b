/*
 * Tracks whether any network currently has internet capability. Construction registers a callback
 * for networks with that capability. Each availability or loss event rescans all networks and
 * reports the combined result to the listener, and hasConnection runs the same scan on demand.
 * shutdown unregisters the callback.
 */
package app.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class NetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkListener
) : NetworkStatus {
    /**
     * Kept as a field so shutdown can unregister the same instance that init registered.
     */
    private val callback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            checkNetworks(network, true)
        }

        override fun onLost(network: Network) {
            checkNetworks(network, false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                )
                .build(), callback
        )
    }

    private fun hasInternetCapability(network: Network): Boolean {
        var hasCap = false
        // A network with null capabilities counts as having no internet.
        val caps = connectivityManager.getNetworkCapabilities(network)
        if (caps != null) {
            hasCap = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        return hasCap
    }

    // The changed network uses the reported state; all others are queried.
    private fun checkNetworks(network: Network, connected: Boolean) {
        val networks = connectivityManager.allNetworks
        var hasCap = false
        for (n in networks) {
            // Suppose onLost reports Wi-Fi while cellular is still up: Wi-Fi counts as false, the
            // query for cellular returns true, and so the listener gets true.
            val hasCapability = if (n == network) connected else hasInternetCapability(n)
            if (hasCapability) {
                hasCap = true
                // The scan stops at the first network with internet; an empty network list reports
                // false.
                break
            }
        }
        listener.onConnectionChanged(hasCap)
    }

    /**
     * Unlike checkNetworks, every network here is queried, with no reported state overriding the
     * query.
     */
    override fun hasConnection(): Boolean {
        val networks = connectivityManager.allNetworks
        var hasCap = false
        for (n in networks) {
            if (hasInternetCapability(n)) {
                hasCap = true
                break
            }
        }
        return hasCap
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
