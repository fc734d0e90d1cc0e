/*
 * Handles deep links whose path starts with /classification. It first opens the collection
 * activity, then passes the rest of the URL to the smart-view detail and tag detail child
 * handlers, so a detail screen opens on top of the collection.
 */
package com.brivotor.app.garrerel.ui.collection

import android.content.Intent
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import app.deeplink.DeepLinkRoute
import com.brivotor.app.navigation.link.LaunchStrategy
import app.deeplink.openChildLink
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailDeepLinkHandler
import com.brivotor.app.tags.ui.detail.TagDeepLinkHandler
import okhttp3.HttpUrl

class GarreRelLinkHandler : DeepLinkRoute {
    private val handlers: List<ChildLinkHandler> = listOf(
        SmartViewDetailDeepLinkHandler(),
        TagDeepLinkHandler()
    )

    private val linkHandling = LaunchStrategy.LaunchTaskStack { output, context, url ->
        val garrerelIntent = Intent(context, GarreRelActivity::class.java)
        output.navigate(garrerelIntent)
        val childUrl = ChildLinkUrl(
            path = "/classification".commonPrefixWith(url.encodedPath),
            segments = url.encodedPathSegments.drop(1),
            fullUrl = url
        )
        output.openChildLink(handlers, context, childUrl)
    }

    override fun matches(url: HttpUrl): Boolean {
        return url.encodedPath.startsWith("/classification")
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getDestination(): LaunchStrategy {
        return linkHandling
    }
}
