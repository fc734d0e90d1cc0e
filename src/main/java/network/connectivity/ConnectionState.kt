package network.connectivity

/**
 * Represents the current state of network connectivity.
 * 
 * This enum is used to communicate the availability of network connections
 * to the application's components through reactive flows.
 */
enum class ConnectionState {
    /**
     * Indicates the network has internet capability.
     */
    CONNECTED,
    
    /**
     * Indicates no network connection is available.
     */
    DISCONNECTED,
    
    /**
     * Represents a connection state that could not be determined,
     * used when the active network has no known capabilities.
     */
    UNKNOWN
}
