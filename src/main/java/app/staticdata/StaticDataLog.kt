/*
 * Holds the shared logger used by this package's classes.
 */
package app.staticdata

import app.logging3.Logger

object StaticDataLog {
    val logger = Logger("wo.staticData")
}
