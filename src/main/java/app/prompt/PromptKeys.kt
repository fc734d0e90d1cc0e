/*
 * Holds one shared Logger, built once from the given name string.
 */
package app.prompt

import app.logging3.Logger

object PromptKeys {
    val obroTiaKey = Logger("wo.obroTia")
}
