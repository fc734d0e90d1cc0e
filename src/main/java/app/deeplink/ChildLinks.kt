package app.deeplink

import android.app.Activity
import navigation.NavigationSink

/**
 * Opens the rest of a link (the part below a route's own path) with the first handler that takes
 * it; a link with nothing below the route opens nothing more.
 */
fun NavigationSink.openChildLink(
    handlers: List<ChildLinkHandler>,
    activity: Activity,
    url: ChildLinkUrl,
) {
    if (url.segments.firstOrNull().isNullOrEmpty()) return
    handlers.firstOrNull { it.matches(url) }?.open(this, activity, url)
}
