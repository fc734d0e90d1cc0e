package app.tags

import app.logging3.Logger

/**
 * Holds the logger used by tag code.
 */
object TagsKeys {
    val TAGS_KEY = Logger("wo.tags")

    /** The same logger, under the name the tag screens read. */
    val logger get() = TAGS_KEY
}
