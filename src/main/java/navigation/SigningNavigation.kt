package navigation

import android.app.Activity
import android.content.Intent

/** The app's up and back navigation, by the package the signing screens import it from. */
typealias NavigationUtils = app.navigation.NavigationUtils

/** Goes up to [upIntent] (the parent screen), or back when there is none. */
fun Activity.navigateUp(upIntent: Intent?) = app.navigation.NavigationUtils.navigateUp(this, upIntent)
