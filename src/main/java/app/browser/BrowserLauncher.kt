/*
 * Builds an ACTION_VIEW intent for the parsed URL, pins it to packageName only when one is given,
 * and starts it from the activity.
 */
package app.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens a URL in a plain browser, the given one when its package is known.
 */
object BrowserLauncher {
    fun openUrl(activity: Activity, url: String, packageName: String? = null) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        packageName?.let(intent::setPackage)
        activity.startActivity(intent)
    }
}
