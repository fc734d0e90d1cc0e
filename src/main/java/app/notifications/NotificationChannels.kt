package app.notifications

import app.logging3.Logger

/**
 * One shared logger tagged for notification code within this module.
 */
internal object NotificationChannels { val notificationChannel = Logger("wo.notifications") }
