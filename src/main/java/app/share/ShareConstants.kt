/*
 * Holds one shared logger instance, exposed as a static Java field.
 */
package app.share

import app.logging3.Logger

object ShareConstants {

    @JvmField
    val shareKey = Logger("wo.share")
}
