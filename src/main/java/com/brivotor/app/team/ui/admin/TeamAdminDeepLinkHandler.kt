/*
 * Opens the team admin screen for child deep links whose first path segment is "team".
 */
package com.brivotor.app.team.ui.admin

import android.app.Activity
import android.content.Intent
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import navigation.NavigationSink

class TeamAdminDeepLinkHandler : ChildLinkHandler {

    override fun matches(link: ChildLinkUrl): Boolean {
        // Any further segments are ignored, and an empty link yields null, which never matches.
        return link.segments.firstOrNull() == "team"
    }

    override fun open(navigator: NavigationSink, fromActivity: Activity, link: ChildLinkUrl) {
        navigator.navigate(
            Intent(fromActivity, TeamAdminActivity::class.java)
        )
    }

}
