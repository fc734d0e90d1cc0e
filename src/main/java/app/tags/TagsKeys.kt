package app.tags

import logging.Logger

/**
 * Holds the logger used by tag code.
 */
object TagsKeys {
    val TAGS_KEY = Logger("wo.tags")
}
