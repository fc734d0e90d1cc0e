@file:JvmName("UrlOpener")

package app.browser

import handlers.CustomTabsHandler
import handlers.LaunchOptions
import okhttp3.HttpUrl

/**
 * Opens a web page in a browser tab that offers the browser's share action.
 */
@JvmName("open")
fun CustomTabsHandler.openUrl(url: HttpUrl) = launch(url, LaunchOptions(shareEnabled = true))
