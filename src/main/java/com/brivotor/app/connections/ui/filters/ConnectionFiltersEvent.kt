/*
 * Sealed events from the filters ViewModel; navigation carries the selected filter.
 */
package com.brivotor.app.connections.ui.filters

import com.brivotor.app.connections.ui.ConnectionFilter

sealed class ConnectionFiltersEvent {
    data class NavigationToConnections(val filter: ConnectionFilter) : ConnectionFiltersEvent()
}
