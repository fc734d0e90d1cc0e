/*
 * Opens the feedback screen for child links whose path starts with "feedback".
 */
package com.brivotor.app.settings.ui

import android.app.Activity
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import navigation.NavigationSink

class FeedbackNavigationHandler : ChildLinkHandler {
    /**
     * getOrNull makes a link with no segments a non-match instead of throwing.
     */
    override fun matches(url: ChildLinkUrl) = url.segments.getOrNull(0) == "feedback"

    override fun open(navigator: NavigationSink, fromActivity: Activity, url: ChildLinkUrl) {
        navigator.navigate(FeedbackActivity.newIntent(fromActivity))
    }
}
