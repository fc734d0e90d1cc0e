/*
 * Opens an already parsed web address with per-launch options, chiefly whether sharing is offered.
 */
package handlers

import okhttp3.HttpUrl

/**
 * Opens web pages for the app (sign-in, sign-out, help pages).
 */
interface CustomTabsHandler {
    fun launch(url: HttpUrl, options: LaunchOptions)
}

/**
 * How a page opens: with the browser's share action or without.
 */
data class LaunchOptions(val shareEnabled: Boolean)
