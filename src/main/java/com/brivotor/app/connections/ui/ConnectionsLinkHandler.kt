/*
 * Routes deep links whose encoded path starts with "/contacts" to the connections screen. Its
 * launch strategy starts ConnectionsActivity showing suggested connections with no filter. It then
 * passes what follows "/contacts" to the child handlers, so a nested link can open on top of the
 * list.
 */
package com.brivotor.app.connections.ui

import android.content.Intent
import android.os.Parcelable
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailLinkHandler
import com.brivotor.app.connections.ui.hidden.HiddenConnectionsNavigator
import com.brivotor.app.navigation.link.LaunchStrategy
import app.connections2.ConnectionsDisplayType
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import app.deeplink.DeepLinkRoute
import extensions.android.putEnumExtra
import app.deeplink.openChildLink
import okhttp3.HttpUrl

class ConnectionsLinkHandler : DeepLinkRoute {

    /**
     * The child handlers for hidden connections and for a connection's detail, which openChildLink
     * may use for the remainder of the path.
     */
    private val handlers = listOf<ChildLinkHandler>(
        HiddenConnectionsNavigator(),
        ConnectionDetailLinkHandler()
    )

    override fun matches(url: HttpUrl) =
        url.encodedPath.startsWith("/contacts")

    override fun isEnabled() = true

    private val linkHandling = LaunchStrategy.LaunchTaskStack { navigator, context, url ->
        val intent = Intent(context, ConnectionsActivity::class.java).apply {
            putEnumExtra("preferredDisplayType", ConnectionsDisplayType.SUGGESTED)
            // The cast picks the Parcelable overload of putExtra, since a bare null would match
            // several overloads.
            putExtra("filter", null as Parcelable?)
        }
        navigator.navigate(intent)
        // For /contacts/abc, the child sees path "/abc" and segments ["abc"], because drop(1)
        // removes the leading "contacts" segment.
        navigator.openChildLink(
            handlers = handlers,
            activity = context,
            url = ChildLinkUrl(
                url.encodedPath.removePrefix("/contacts"),
                url.encodedPathSegments.drop(1),
                url
            )
        )
    }

    override fun getDestination() = linkHandling
}
