package app.profile.logging

import app.logging3.Logger

/**
 * Logging identity for the profile.
 */
object ProfileTags {
    /**
     * Logger for the profile.
     */
    val profileLogger = Logger("wo.profile")
}
