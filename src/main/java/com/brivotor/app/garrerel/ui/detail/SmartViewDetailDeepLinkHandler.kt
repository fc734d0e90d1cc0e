/*
 * Opens the smart view detail screen for child links whose first segment is filter and whose
 * second is a known SmartViewType label. It then hands the rest of the link to the prompt
 * handlers.
 */
package com.brivotor.app.garrerel.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import app.deeplink.openChildLink
import navigation.NavigationSink
import app.garrerel.model.SmartViewType
import com.brivotor.app.pelteren.ui.PelteRenDeepLinkHandler
import extensions.android.putEnumExtra

class SmartViewDetailDeepLinkHandler : ChildLinkHandler {
    private val promptHandlers = listOf(
        PelteRenDeepLinkHandler(),
    )

    override fun matches(url: ChildLinkUrl): Boolean {
        return url.segments.size >= 2 && url.segments[0] == "filter" && SmartViewType.fromLabel(
            url.segments[1],
        ) != null
    }

    override fun open(navigationSink: NavigationSink, fromActivity: Activity, url: ChildLinkUrl) {
        val smartViewDetailLabel = url.segments.getOrNull(1)
        val smartViewDetail = smartViewDetailLabel?.let { SmartViewType.fromLabel(it) }
        // The label is checked again here rather than trusting matches, and an unknown one returns
        // without navigating.
        if (smartViewDetail == null) return
        val intent = Intent(fromActivity, SmartViewDetailActivity::class.java)
        intent.putEnumExtra("smartViewId", smartViewDetail)
        intent.putExtra("tagIds", null as Parcelable?)
        // The detail screen is navigated to before the deeper link is tried, so a nested prompt
        // link opens after it.
        navigationSink.navigate(intent)
        val deeperUrlPath = url.path.substringAfter("/filter/").trimStart('/')
        // Dropping the filter and label segments lets the prompt handlers match on what follows.
        val deeperUrlSegments = url.segments.drop(2)
        val deeperUrl = url.copy(path = deeperUrlPath, segments = deeperUrlSegments)
        navigationSink.openChildLink(promptHandlers, fromActivity, deeperUrl)
    }
}
