/*
 * Follows component activities through lifecycle callbacks and runs actions on the latest one.
 * withTopActivity runs an action at once on a live, unfinishing activity, or queues it for the
 * next create, start or resume event. Nothing happens until callbacks is registered with the
 * application.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import java.lang.ref.WeakReference

/**
 * Knows the activity on top (the one last created, started or resumed and not yet destroyed), so
 * parts without an activity of their own can show something: an action runs on it at once, or on
 * the next one to come up when there is none.
 */
class TopActivityProvider {

    private var top: WeakReference<ComponentActivity>? = null

    private val pending = mutableListOf<(ComponentActivity) -> Unit>()

    /** The same as [withTopActivity], under the name the Java click dispatchers call. */
    fun launch(action: (ComponentActivity) -> Unit) = withTopActivity(action)

    fun withTopActivity(action: (ComponentActivity) -> Unit) {
        val activity = top?.get()
        // A finishing activity counts as none, so the action waits.
        if (activity != null && !activity.isFinishing) action(activity) else pending.add(action)
    }

    private fun onTop(activity: Activity) {
        if (activity !is ComponentActivity) return
        top = WeakReference(activity)
        // Copying and clearing the queue first lets an action call withTopActivity without
        // disturbing this loop. Because top is already set, that call runs at once.
        val actions = pending.toList()
        pending.clear()
        actions.forEach { it(activity) }
    }

    val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = onTop(activity)
        override fun onActivityStarted(activity: Activity) = onTop(activity)
        override fun onActivityResumed(activity: Activity) = onTop(activity)
        override fun onActivityPaused(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) {
            // Clears top only if this is still the held activity, so a newer one is kept.
            if (top?.get() === activity) top = null
        }
    }
}
