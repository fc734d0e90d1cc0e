/*
 * Static helpers that Java can call, which route up and back navigation to the activity;
 * navigateUpTo is only another name for navigateUp.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.core.app.NavUtils

/**
 * Up and back navigation of a screen: up goes to the given parent intent (clearing the screens
 * above it), or closes the screen when it has none.
 */
object NavigationUtils {

    @JvmStatic
    fun navigateUpTo(activity: Activity, upIntent: Intent?) = navigateUp(activity, upIntent)

    @JvmStatic
    fun navigateUp(activity: Activity, fallbackIntent: Intent?) {
        if (fallbackIntent == null) {
            activity.finish()
        } else {
            NavUtils.navigateUpTo(activity, fallbackIntent)
        }
    }

    @JvmStatic
    fun navigateBack(activity: Activity) {
        activity.onBackPressed()
    }

    /**
     * JvmName keeps the extension's JVM name apart from the static navigateBack(Activity), whose
     * signature it would otherwise clash with.
     */
    @JvmName("navigateBackFrom")
    fun Activity.navigateBack() = navigateBack(this)
}
