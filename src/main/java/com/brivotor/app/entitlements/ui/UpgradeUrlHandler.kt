/*
 * Handles deep links whose "open" query parameter equals "upgrade" by navigating to
 * SubscriptionsActivity.
 */
package com.brivotor.app.entitlements.ui

import android.app.Activity
import app.deeplink.DeepLinkHandler
import navigation.NavigationSink
import okhttp3.HttpUrl

internal class UpgradeUrlHandler : DeepLinkHandler {
    /**
     * queryParameter gives null when the parameter is absent, so such URLs do not match.
     */
    override fun matches(url: HttpUrl): Boolean = "upgrade" == url.queryParameter("open")

    override suspend fun handle(navigator: NavigationSink, activity: Activity, url: HttpUrl) {
        val intent = SubscriptionsActivity.newIntent(activity)
        navigator.navigate(intent)
    }
}
