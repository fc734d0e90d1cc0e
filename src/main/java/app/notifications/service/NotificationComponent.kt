package app.notifications.service

import app.notification.CloudMessagingRepository
import app.widget.WidgetRemoteViewsFactory

/**
 * Holds the cloud messaging repository and notification module; implements
 * WidgetRemoteViewsFactory.
 */
class NotificationComponent(
    val presenter: CloudMessagingRepository,
    val module: NotificationModule,
): WidgetRemoteViewsFactory
