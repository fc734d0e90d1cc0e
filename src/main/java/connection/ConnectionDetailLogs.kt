/*
 * Holds one shared logger tagged "wo.connectionDetail", exposed to Java as a static field.
 */
package connection

import app.logging3.Logger

object ConnectionDetailLogs {
    @JvmField
    val connectionDetailLogger = Logger("wo.connectionDetail")
}
