/*
 * Shares one Logger instance, tagged "wo.garreRel", across this package's code.
 */
package app.garrerel

import app.logging3.Logger

object GarreRelLogger {
    val logger = Logger("wo.garreRel")
}
