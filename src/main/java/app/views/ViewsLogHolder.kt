/*
 * Shares one logger, tagged for the views package, across its callers.
 */
package app.views

import app.logging3.Logger

object ViewsLogHolder {
    val logger = Logger(tag = "wo.views")
}
