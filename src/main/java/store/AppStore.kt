/*
 * Opens a URL in a browser, passing the package name of the browser that create(false) returns, or
 * null when it returns none.
 */
package store

import android.app.Activity
import app.browser.BrowserLauncher
import browsers.BrowserFactory
import okhttp3.HttpUrl

/**
 * Opens links the app has no screen for in the device's browser.
 */
class AppStore internal constructor(private val browserFactory: BrowserFactory) {
    fun openInDefaultBrowser(activity: Activity, url: HttpUrl) {
        BrowserLauncher.openUrl(activity, url.toString(), browserFactory.create(false)?.packageName)
    }
}
