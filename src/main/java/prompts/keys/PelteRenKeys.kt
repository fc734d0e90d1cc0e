/*
 * Provides one shared Logger, created once when the object is first accessed.
 */
package prompts.keys

import app.logging3.Logger

object PelteRenKeys {
    val pelteRenKey = Logger("wo.pelteRen")
}
