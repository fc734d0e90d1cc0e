/*
 * Holds one logger for the prompts feature, created once with the holder.
 */
package app.constants

import app.logging3.Logger

object PromptsHolder {
    /**
     * Shared logger for the prompts feature.
     */
    val logger = Logger("wo.prompts")
}
