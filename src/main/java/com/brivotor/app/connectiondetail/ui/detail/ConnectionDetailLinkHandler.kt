package com.brivotor.app.connectiondetail.ui.detail

import app.connections.model.Connection
import android.app.Activity
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import app.deeplink.openChildLink
import identifiers.Identifier
import app.util.parseUuidSegment
import navigation.NavigationSink
import com.brivotor.app.pelteren.ui.PelteRenDeepLinkHandler

/**
 * A ChildLinkHandler that can handle a connection detail link.
 */
class ConnectionDetailLinkHandler : ChildLinkHandler {

    // Handlers for the links nested below a connection detail link
    private val handlers = listOf(
        PelteRenDeepLinkHandler()
    )

    /**
     * Only the first segment is checked, so a url with no segments makes this fail instead of
     * returning false.
     */
    override fun matches(url: ChildLinkUrl): Boolean = Identifier.isValid(url.segments[0])

    /**
     * When the first segment does not parse as a UUID, nothing is navigated and no child handler
     * is called.
     */
    override fun open(navigationSink: NavigationSink, fromActivity: Activity, url: ChildLinkUrl) {
        // Open the root nav item
        navigationSink.navigate(ConnectionDetailActivity.createIntent(
            fromActivity = fromActivity,
            connectionId = url.parseUuidSegment<Connection>(0) ?: return,
            includeLaunchedFrom = true
        ))

        // Dispatch the remaining path of the link to the child handlers
        navigationSink.openChildLink(
            handlers = handlers,
            activity = fromActivity,
            // Drop the connection id segment
            url = url.copy(
                path = url.path.removePrefix("/").dropWhile { it != '/' },
                segments = url.segments.drop(1)
            )
        )
    }
}
