package network.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import network.connectivity.ConnectionState.CONNECTED
import network.connectivity.ConnectionState.DISCONNECTED
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A [ConnectivityManager.NetworkCallback] that monitors network state changes
 * and updates the provided [stateFlow] accordingly.
 *
 * Automatically reports connectivity state based on:
 * - Changes to the capabilities of available networks
 * - Loss of a network
 *
 * ## Implementation Notes:
 * - Only reports [ConnectionState.CONNECTED] when the network has internet capability
 * - Treats network loss as [ConnectionState.DISCONNECTED]
 *
 * @param monitor The parent [ConnectionMonitor] instance
 * @param stateFlow The [MutableStateFlow] to update with connection state changes
 */
class NetworkStateCallback(
    private val monitor: ConnectionMonitor,
    private val stateFlow: MutableStateFlow<ConnectionState>
) : ConnectivityManager.NetworkCallback() {

    /**
     * Called when network capabilities change for an available network.
     *
     * @param network The affected network
     * @param networkCapabilities The new capabilities of the network
     */
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        // Any capability change replaces the whole state, so a network that drops internet
        // capability turns the flow to DISCONNECTED even though it is still available. isConnected
        // is a member extension of the monitor, hence the with block.
        stateFlow.value = if (with(monitor) { networkCapabilities.isConnected() }) {
            CONNECTED
        } else {
            DISCONNECTED
        }
    }

    /**
     * Called when a network is lost.
     *
     * @param network The lost network
     */
    override fun onLost(network: Network) {
        // Loss of any one tracked network sets DISCONNECTED without checking whether another
        // network still has internet; a later capability change on the remaining network restores
        // CONNECTED.
        stateFlow.value = DISCONNECTED
    }
}
