package app.notifications

import logging.Logger

/**
 * One shared logger tagged for notification code within this module.
 */
internal val notificationChannel = Logger("wo.notifications")
