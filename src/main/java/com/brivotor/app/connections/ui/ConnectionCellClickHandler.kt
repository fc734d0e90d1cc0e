/*
 * Handles a tap on a connection cell by finding the tapped key in the view model's current data
 * list. When a match is found, it logs the click, reports a "contactSelected_click" analytics
 * event with that connection's properties, and sends an event to navigate to the detail screen.
 * When nothing matches, it only logs an error.
 */
package com.brivotor.app.connections.ui

import app.logging3.log
import app.analytics2.AnalyticsEvent
import identifiers.Identifier
import app.connections.connectionsKey as connectionsLogger
import eventproperties.connectionProperties
import app.logging3.LogLevel
import app.connections.model.Connection
import java.util.UUID

class ConnectionCellClickHandler(
    private val viewModelState: ConnectionsViewModel.ViewModelState
) : (Identifier<Connection, UUID>) -> Unit {
    override fun invoke(p0: Identifier<Connection, UUID>) {
        val viewModel = viewModelState.viewModel

        // The lookup gives null both when no data has been loaded yet (value is null) and when no
        // entry has this key, so both cases go to the error branch; if several entries share the
        // key, the first one wins.
        when (val connection = viewModel.data.value?.firstOrNull { it.connection.key == p0 }
            ?.connection) {
            null -> connectionsLogger.log(LogLevel.ERROR) { ("Connection cell clicked, but connection couldn't be found for $p0") }
            else -> {
                connectionsLogger.log(LogLevel.INFO) { ("Connection clicked for $p0") }
                viewModel.analyticsReporter.trackEvent(
                    AnalyticsEvent("contactSelected_click", connectionProperties(connection))
                )
                // Navigation is sent after the analytics call and uses the clicked key, not the
                // looked-up connection.
                viewModel.events.send(ConnectionsEvent.NavigateToConnectionDetail(p0))
            }
        }
    }
}
