/*
 * Shared logger under the "wo.browser" tag, used when a browser package lookup is skipped.
 */
package app.browser.lookup

import app.logging3.Logger

val logger: Logger = Logger("wo.browser")
