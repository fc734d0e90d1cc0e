package app.pelteren

import app.logging3.Logger

/**
 * The prompt detail screen's log holder.
 */
object PelteRenLogs {
    val logger = Logger("wo.promptDetail")

    /** The same logger, as the comment edit code names it. */
    val pelteRenKey get() = logger
}
