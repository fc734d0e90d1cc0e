/*
 * Pairs a browser package name with whether it should open links in a Custom Tab.
 */
package app.browser.lookup

data class BrowserDescriptor(
    val packageName: String,
    val usesCustomTab: Boolean
)
