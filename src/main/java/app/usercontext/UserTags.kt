/*
 * Shares one logger with the "wo.user" tag for user-context logging.
 */
package app.usercontext

import app.logging3.Logger

object UserTags {
    val userTag: Logger = Logger("wo.user")
}
