/*
 * Records created activities as weak references, starting with the first connection detail screen,
 * and finishes the oldest of them when a connection detail screen opens while two or more are
 * already tracked. Destruction removes the matching entries, and the other lifecycle callbacks do
 * nothing.
 */
package app.connectiondetail

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import java.lang.ref.WeakReference

class ConnectionDetailActivityTracker : Application.ActivityLifecycleCallbacks {
    private val activities = arrayListOf<WeakReference<Activity>>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val isConnectionDetail = activity is ConnectionDetailActivity
        val openConnectionCount = activities.count { it.get() is ConnectionDetailActivity }

        if (!isConnectionDetail && openConnectionCount == 0) {
            return
        }

        activities.add(WeakReference(activity))

        if (isConnectionDetail && openConnectionCount > 1) {
            // Finish the oldest tracked activities up to the next connection detail screen.
            for ((index, item) in activities.withIndex()) {
                // Index 0 is finished even if it is a connection detail screen. For example, with
                // [CD1, A, CD2] tracked and CD3 opening, CD1 and A are finished and the method
                // returns at CD2.
                if (index > 0 && item.get() is ConnectionDetailActivity) {
                    return
                }
                item.get()?.finish()
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.removeAll { it.get() == activity }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
