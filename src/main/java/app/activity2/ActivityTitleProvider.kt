package app.activity2

import android.app.Activity

/**
 * Strategy for providing titles for activities.
 */
interface ActivityTitleProvider {
    /**
     * Must return a title for any activity passed; null is not allowed.
     */
    fun titleFor(activity: Activity): String
}
