package app.deeplink

import android.app.Activity
import navigation.NavigationSink

/**
 * Deep link handler for child segments.
 */
interface ChildLinkHandler {
    /**
     * Decides whether this handler accepts the child path before open is called.
     */
    fun matches(url: ChildLinkUrl): Boolean

    fun open(
        navigationSink: NavigationSink,
        activity: Activity,
        url: ChildLinkUrl,
    )
}
