/*
 * Holds one shared Logger, built once when the object is first used.
 */
package app.logging2

import app.logging3.Logger

object LogTags {
    val logger = Logger("wo.team")
}
