/*
 * Handles child deep links for the hidden-connections screen. A link whose first path segment is
 * "hidden" opens that screen through the navigation sink.
 */
package com.brivotor.app.connections.ui.hidden

import android.app.Activity
import android.content.Intent
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import navigation.NavigationSink

class HiddenConnectionsNavigator : ChildLinkHandler {
    /**
     * getOrNull means a link with no segments does not match instead of throwing.
     */
    override fun matches(childLinkUrl: ChildLinkUrl): Boolean = childLinkUrl.segments.getOrNull(0) == "hidden"

    override fun open(
        navigationSink: NavigationSink,
        fromActivity: Activity,
        childLinkUrl: ChildLinkUrl,
    ) {
        // Other segments are not read, and the screen opens with no extras.
        val intent = Intent(fromActivity, HiddenConnectionsActivity::class.java)
        navigationSink.navigate(intent)
    }
}
