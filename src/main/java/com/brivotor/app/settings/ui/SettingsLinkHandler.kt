/*
 * Routes deep links whose path contains "/settings". It opens SettingsActivity and then passes the
 * rest of the URL to the team admin, feedback and upgrade child handlers. The route is always
 * enabled.
 */
package com.brivotor.app.settings.ui

import android.content.Intent

import com.brivotor.app.navigation.link.LaunchStrategy
import com.brivotor.app.navigation.link.LaunchStrategy.LaunchTaskStack
import com.brivotor.app.team.ui.admin.TeamAdminDeepLinkHandler
import com.brivotor.app.entitlements.ui.UpgradeNavigationHandler

import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import app.deeplink.DeepLinkRoute

import app.deeplink.openChildLink

import okhttp3.HttpUrl

class SettingsLinkHandler : DeepLinkRoute {
    private val handlers: List<ChildLinkHandler> =
        listOf(
            TeamAdminDeepLinkHandler(),
            FeedbackNavigationHandler(),
            UpgradeNavigationHandler(),
        )

    private val linkHandling =
        LaunchTaskStack { navigator, activity, url ->
            navigator.navigate(Intent(activity, SettingsActivity::class.java))

            // Strips the "/settings" prefix and the first path segment. For example,
            // /settings/feedback gives path /feedback and segments [feedback]. Because matching
            // uses contains, a path that does not start with /settings keeps its full path but
            // still loses one segment.
            val childUrl =
                ChildLinkUrl(
                    path = url.encodedPath.removePrefix("/settings"),
                    segments = url.encodedPathSegments.drop(1),
                    fullUrl = url,
                )
            navigator.openChildLink(handlers, activity, childUrl)
        }

    override fun matches(url: HttpUrl): Boolean = url.encodedPath.contains("/settings")

    override fun isEnabled(): Boolean = true

    override fun getDestination(): LaunchStrategy = linkHandling
}
