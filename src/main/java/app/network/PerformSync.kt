/*
 * Runs a sync block, then logs success at debug level or any thrown failure as a connectivity
 * error, without rethrowing.
 */
package app.network

import app.logging3.logDebug
import app.util.logConnectivityError

suspend fun performSync(name: String, block: suspend () -> Unit) {
    runCatching {
        block()
        NetworkLog.logger.logDebug { "Sync $name complete" }
    }
        .onFailure { NetworkLog.logger.logConnectivityError(it) { "Failed to sync $name" } }
}
