/*
 * Exposes the share screen's logger both as a property and through a provider call.
 */
package logging

import app.logging3.Logger
import app.share.ShareConstants

/** The share screen's logger ("wo.share"), under the name the share view model reads it by. */
val logger: Logger
    get() = ShareConstants.shareKey

/** Hands out the share screen's logger to callers that ask for it by call. */
object LoggerProvider {
    fun get(): Logger = logger
}
