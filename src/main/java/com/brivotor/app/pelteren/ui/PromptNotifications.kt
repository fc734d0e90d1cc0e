/*
 * Both properties go through the presenter's context, and neither is cached, so each read asks the
 * system again.
 */
package com.brivotor.app.pelteren.ui

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import app.notifications.service.NotificationPresenter

/*
 * The system's notification services, as the prompt detail reaches them through the notification
 * presenter (to dismiss a prompt's notifications when it is opened).
 */

internal val NotificationPresenter.notificationManager: NotificationManager
    get() = context.getSystemService(NotificationManager::class.java)

/**
 * NotificationManagerCompat.from wraps that same context, giving the compat API over the system
 * manager.
 */
internal val NotificationPresenter.notificationManagerCompat: NotificationManagerCompat
    get() = NotificationManagerCompat.from(context)
