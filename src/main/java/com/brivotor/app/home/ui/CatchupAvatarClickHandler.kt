/*
 * Handles a tap on a catch-up avatar: it looks up the matching pending item in the view model,
 * logs an error and stops if there is none, and otherwise tracks a click event built from that
 * item and asks the screen to open the connection's detail.
 */
package com.brivotor.app.home.ui

import app.logging3.log
import app.analytics2.AnalyticsEvent
import app.home.logging.HomeLog as LogTree
import app.connections.model.Connection
import connectionanalytics.buildParameters
import identifiers.Identifier
import java.util.UUID
import app.logging3.LogLevel

internal class CatchupAvatarClickHandler(
    private val actions: HomeViewModel.Actions,
) : (Identifier<Connection, UUID>) -> Unit {

    override fun invoke(identifier: Identifier<Connection, UUID>) {
        val viewModel = actions.viewModel
        // Matching compares connectionId against each pending item, and the first match wins, so
        // any later duplicates are ignored.
        val viewData = viewModel.pendingItems.firstOrNull { it.connectionId == identifier }
        if (viewData == null) {
            LogTree.homeRoute.log(LogLevel.ERROR) { "Catchup avatar clicked, but connection couldn't be found for $identifier" }
            return
        }

        LogTree.homeRoute.log(LogLevel.INFO) { "Catchup avatar clicked for $identifier" }
        viewModel.analyticsReporter.trackEvent(AnalyticsEvent("catchUpAvatar_click", viewData.buildParameters()))
        viewModel.events.send(HomeEvent.LaunchConnectionDetail(identifier))
    }
}
