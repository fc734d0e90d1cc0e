/*
 * Handles deep links whose encoded path starts with /mytasks. It opens the assigned-to-me screen
 * at its root hierarchy, then passes the rest of the path to the PelteRen child handler.
 */
package com.brivotor.app.assignedtome.ui

import android.app.Activity
import android.content.Intent
import app.deeplink.openChildLink
import com.brivotor.app.navigation.link.LaunchStrategy
import com.brivotor.app.pelteren.ui.PelteRenDeepLinkHandler
import app.deeplink.ChildLinkUrl
import app.deeplink.DeepLinkRoute
import navigation.NavigationSink
import okhttp3.HttpUrl

class AssignedToMeLinkHandler : DeepLinkRoute {
    private val childHandlers = listOf(PelteRenDeepLinkHandler())

    override fun isEnabled(): Boolean = true
    override fun matches(url: HttpUrl): Boolean {
        return url.encodedPath.startsWith("/mytasks")
    }

    override fun getDestination() = LaunchStrategy.LaunchTaskStack { sink: NavigationSink, activity: Activity, url: HttpUrl ->
        sink.navigate(
            Intent(activity, AssignedToMeActivity::class.java).apply {
                // A fresh hierarchy, so the screen always opens at its root.
                putExtra("hierarchy", AssignedToMeHierarchy())
            }
        )
        // The first path segment is dropped, so /mytasks/a/b reaches the child handlers as path
        // /a/b with segments [a, b].
        sink.openChildLink(
            handlers = childHandlers,
            activity = activity,
            url = ChildLinkUrl(
                path = "/" + url.encodedPathSegments.drop(1).joinToString("/"),
                segments = url.encodedPathSegments.drop(1),
                fullUrl = url,
            )
        )
    }
}
