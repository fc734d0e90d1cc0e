package network.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkRequest
import network.connectivity.ConnectionState.CONNECTED
import network.connectivity.ConnectionState.DISCONNECTED
import network.connectivity.ConnectionState.UNKNOWN
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Monitors network connectivity state using reactive flows.
 *
 * This class provides network availability updates through a [MutableStateFlow].
 *
 * ## Key Features:
 * - Tracks both current connection status and network changes
 * - Uses the internet capability as the connection indicator
 * - Lazy-initialized
 *
 * @param connectivityManager Android system service for network monitoring
 */
class ConnectionMonitor(private val connectivityManager: ConnectivityManager) {

    /**
     * A lazy [MutableStateFlow] that emits network connectivity changes.
     *
     * Values represent current connection state:
     * - [ConnectionState.CONNECTED]: Network has internet capability
     * - [ConnectionState.DISCONNECTED]: Network without internet capability, or network lost
     * - [ConnectionState.UNKNOWN]: No capabilities known for the active network
     *
     * The flow automatically registers a network callback on first access
     * and updates as network state changes.
     */
    val networkState: Lazy<MutableStateFlow<ConnectionState>> = lazy {
        // The initial state is read before the callback is registered so collectors have a value
        // at once; UNKNOWN only arises here, never from the callback.
        val initialState = createInitialState(connectivityManager)

        MutableStateFlow(initialState).apply {
            val request = createNetworkRequest()
            // Registration happens once, on the first read of the lazy value, and nothing here
            // unregisters the callback, so it lives as long as the connectivity manager keeps it.
            connectivityManager.registerNetworkCallback(request, NetworkStateCallback(this@ConnectionMonitor, this))
        }
    }

    internal fun NetworkCapabilities.isConnected() = hasCapability(NET_CAPABILITY_INTERNET)

    /**
     * Null capabilities, for example when there is no active network, map to UNKNOWN rather than
     * DISCONNECTED.
     */
    private fun NetworkCapabilities?.toConnectivityState(): ConnectionState = this?.let {
        if (isConnected()) CONNECTED
        else DISCONNECTED
    } ?: UNKNOWN

    /**
     * The request filters for internet-capable networks, so callbacks only come for networks that
     * advertise that capability.
     */
    private fun createNetworkRequest(): NetworkRequest = NetworkRequest.Builder()
        .addCapability(NET_CAPABILITY_INTERNET)
        .build()

    private fun createInitialState(manager: ConnectivityManager): ConnectionState = manager.run {
        val activeNetwork = manager.activeNetwork
        val connectivityState = getNetworkCapabilities(activeNetwork)
            .toConnectivityState()
        connectivityState
    }
}
