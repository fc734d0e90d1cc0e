package app.activity2

import android.app.Activity

/**
 * Strategy for providing titles for activities.
 */
interface ActivityTitleProvider {
    /**
     * The title of the activity, or null when this provider has none for it.
     */
    fun titleFor(activity: Activity): String?
}
