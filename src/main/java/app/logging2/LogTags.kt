package app.logging2

import logging.Logger

object LogTags {
    /**
     * Shared logger under the "wo.team" tag.
     */
    val logger = Logger("wo.team")
}
