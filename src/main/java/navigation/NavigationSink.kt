/*
 * Queues intents in a TaskStackBuilder and starts them all at once.
 */
package navigation

import android.app.Activity
import android.content.Intent
import androidx.core.app.TaskStackBuilder

/**
 * Collects the screens a deep link opens, parent first, and starts them together as one back stack
 * in a new task on [commit].
 */
class NavigationSink(private val activity: Activity) {

    /**
     * The builder keeps intents in the order they were added, so the last one navigated to ends up
     * on top.
     */
    private val stack = TaskStackBuilder.create(activity)

    fun navigate(intent: Intent) {
        stack.addNextIntent(intent)
    }

    fun commit() {
        // An empty builder throws when started, so a sink with nothing queued starts nothing.
        if (stack.intentCount > 0) stack.startActivities()
    }
}
