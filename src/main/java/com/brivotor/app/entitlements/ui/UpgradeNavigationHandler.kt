/*
 * Handles child links whose first path segment is "upgrade" by navigating to SubscriptionsActivity
 * through the supplied navigator.
 */
package com.brivotor.app.entitlements.ui

import android.app.Activity
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import navigation.NavigationSink

internal class UpgradeNavigationHandler : ChildLinkHandler {
    /**
     * getOrNull makes a link with no segments return false instead of throwing.
     */
    override fun matches(url: ChildLinkUrl): Boolean = "upgrade" == url.segments.getOrNull(0)

    override fun open(navigator: NavigationSink, fromActivity: Activity, url: ChildLinkUrl) {
        val intent = SubscriptionsActivity.newIntent(fromActivity)
        navigator.navigate(intent)
    }
}
