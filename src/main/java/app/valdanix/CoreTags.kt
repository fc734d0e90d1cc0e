/*
 * Singleton exposing one shared Logger created with the core tag string.
 */
package app.valdanix

import app.logging3.Logger

object CoreTags {
    val valdaNix = Logger("wo.core")
}
