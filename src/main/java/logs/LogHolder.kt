/*
 * Creates the "wo.crypto" logger once, when the object is first used.
 */
package logs

import app.logging3.Logger

/**
 * Logger of the token cipher.
 */
object LogHolder {
    val logger = Logger("wo.crypto")
}
