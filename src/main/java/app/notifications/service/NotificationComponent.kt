/*
 * Holds a CloudMessagingRepository and a NotificationModule together as a
 * WidgetRemoteViewsFactory.
 */
package app.notifications.service

import app.notification.CloudMessagingRepository
import com.brivotor.libraries.core.api.service.WidgetRemoteViewsFactory

class NotificationComponent(
    val presenter: CloudMessagingRepository,
    val module: NotificationModule,
): WidgetRemoteViewsFactory
