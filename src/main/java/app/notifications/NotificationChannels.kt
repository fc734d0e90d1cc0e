package app.notifications

import app.logging3.Logger

/**
 * One shared logger tagged for notification code within this module.
 */
internal object NotificationChannels {
    val notificationChannel = Logger("wo.notifications")

    // The same logger under the static name the Java callback dispatcher reads.
    @JvmField
    val logger = notificationChannel
}
