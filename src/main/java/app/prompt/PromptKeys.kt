package app.prompt

import sf.Logger

/**
 * Holds the logger used for prompt creation.
 */
object PromptKeys {
    val obroTiaKey = Logger("wo.obroTia")
}
