/*
 * Passes the part of a link below a route's own path to the handlers that accept it.
 */
package app.deeplink

import android.app.Activity
import navigation.NavigationSink

/**
 * Opens the rest of a link (the part below a route's own path) with every handler that takes it
 * (as `handleNavigation` of app/compose/LifecycleOwnerKt.java); a link with an empty path or no
 * segments opens nothing more.
 */
fun NavigationSink.openChildLink(
    handlers: List<ChildLinkHandler>,
    activity: Activity,
    url: ChildLinkUrl,
) {
    if (url.path.isEmpty() || url.segments.isEmpty()) return
    // Every matching handler opens the link, in list order; when none matches, nothing opens.
    handlers.filter { it.matches(url) }.forEach { it.open(this, activity, url) }
}
