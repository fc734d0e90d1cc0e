/*
 * Forwards to PelteRenKeys.pelteRenKey on every read, so callers always get whatever logger that
 * key holds at that moment.
 */
package app.diagnostics

import app.logging3.Logger
import prompts.keys.PelteRenKeys

/** The logger the read-and-sign download runner writes to (the prompt detail's). */
object ComposeLinkJoinRegistry {
    val logger: Logger get() = PelteRenKeys.pelteRenKey
}
