/*
 * Asks the resolver for a browser, preferring a custom tab when told to. The resolver's
 * NoSuchElementException becomes a null result.
 */
package browsers

import app.browser.lookup.BrowserDescriptor
import app.browser.lookup.BrowserResolver

/**
 * Picks the browser to open links in; null when the device has none.
 */
internal class BrowserFactory(private val resolver: BrowserResolver) {
    fun create(preferCustomTab: Boolean): BrowserDescriptor? =
        try {
            resolver.resolveBrowser(preferCustomTab)
        } catch (e: NoSuchElementException) {
            null
        }
}
