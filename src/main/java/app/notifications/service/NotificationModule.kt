/*
 * Bundles the context, WorkManagerHolder, foreground tracker, NotificationPresenter and widget
 * updater into one read-only holder with no behaviour of its own.
 */
package app.notifications.service

import android.content.Context as ContextProvider
import app.lifecycle2.AppForegroundTracker
import app.widget.AssignedToMeWidgetUpdater
import app.prompts.model.WorkManagerHolder

class NotificationModule(
    val context: ContextProvider,
    val preferences: WorkManagerHolder,
    val appForegroundTracker: AppForegroundTracker,
    val presenter: NotificationPresenter,
    val repository: AssignedToMeWidgetUpdater,
)
