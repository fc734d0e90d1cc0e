/*
 * Holds one logger, created once with the tag wo.home, shared by all home code.
 */
package app.home.logging

import app.logging3.Logger

object HomeLog {
    /**
     * Shared logger for the home feature.
     */
    val homeRoute = Logger("wo.home")
}
