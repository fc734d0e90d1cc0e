/*
 * logger is a getter, so each read forwards to PelteRenKeys.pelteRenKey.
 */
package app.pelteren

import prompts.keys.PelteRenKeys

/**
 * The prompt detail screen's logger ([PelteRenKeys.pelteRenKey]), as the detail's pieces name it.
 */
object PelteRenLogs {
    val logger get() = PelteRenKeys.pelteRenKey
}
