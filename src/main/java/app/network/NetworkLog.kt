/*
 * Holds the one logger that network code such as performSync writes to.
 */
package app.network

import app.logging3.Logger

object NetworkLog {
    val logger = Logger("wo.network")
}
