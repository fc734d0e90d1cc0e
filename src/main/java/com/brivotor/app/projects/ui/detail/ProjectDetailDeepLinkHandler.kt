/*
 * Turns a project link into a navigation to the project's detail screen. matches accepts a link
 * whose first segment is a valid identifier, and open builds the detail intent from that segment.
 */
package com.brivotor.app.projects.ui.detail

import android.app.Activity
import app.deeplink.ChildLinkHandler
import app.deeplink.ChildLinkUrl
import app.util.parseUuidSegment
import identifiers.Identifier
import navigation.NavigationSink

/**
 * Opens a project's detail screen from a `/projects/<uuid>` link.
 */
class ProjectDetailDeepLinkHandler : ChildLinkHandler {

    /**
     * Only the first segment is checked, so any trailing segments do not stop a match.
     */
    override fun matches(url: ChildLinkUrl): Boolean = Identifier.isValid(url.segments[0])

    override fun open(navigationSink: NavigationSink, activity: Activity, url: ChildLinkUrl) {
        // If the segment does not parse as a UUID, the return leaves open without navigating.
        navigationSink.navigate(
            ProjectDetailActivity.createIntent(
                fromActivity = activity,
                projectId = url.parseUuidSegment(0) ?: return,
            ),
        )
    }
}
