package app.usercontext

import logging.Logger

object UserTags {
    /**
     * A shared logger under the "wo.user" tag.
     */
    val userTag: Logger = Logger("wo.user")
}
