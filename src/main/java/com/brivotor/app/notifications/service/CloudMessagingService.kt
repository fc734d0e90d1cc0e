/*
 * Receives Firebase Cloud Messaging data messages, builds NotificationContents from each data map,
 * and schedules work only while the app is in the background. onMessageReceived first resolves the
 * lazily built NotificationComponent. It then parses the payload with getNotificationContents and,
 * for payloads carrying a prompt id, enqueues sync work through syncPromptWork and
 * syncPromptGroupWork. Both helpers enqueue one-time WorkManager requests that wait for a
 * connected network and a battery that is not low. onNewToken uses the same component to store and
 * register a refreshed registration token.
 */
package com.brivotor.app.notifications.service

import android.os.SystemClock
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.airbnb.epoxy.i0_2
import com.brivotor.app.prompts.model.SyncPromptGroupWorker
import com.brivotor.app.prompts.model.SyncPromptWorker
import com.brivotor.libraries.core.api.service.HasServiceModelFactory
import com.brivotor.libraries.core.api.service.LazyDependency
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.notifications.NotificationChannels.notificationChannel as logger
import identifiers.Identifier
import kotlinx.coroutines.launch
import app.logging3.LogLevel.DEBUG
import app.logging3.logIfEnabled
import app.notifications.service.NotificationComponent
import app.notifications.service.ShowNotificationSuspendLambda
import app.notification.NotificationContents
import app.activity.Prompt
import app.activity.ListFilterType as PromptGroup
import app.prompts.model.WorkManagerHolder
import java.util.UUID

class CloudMessagingService : FirebaseMessagingService() {
    /**
     * Built on the first .value read in either callback; the cast throws ClassCastException if the
     * application does not implement HasServiceModelFactory.
     */
    private val serviceModel =
        LazyDependency(NotificationComponent::class) {
            (application as HasServiceModelFactory).navigationConfig
        }

    /**
     * Called when an FCM message is received.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val module = serviceModel.value
        logger.logIfEnabled(DEBUG) {
            "FCM -> message received ${message.messageId}"
        }
        // Messages with an empty data map stop here, so they produce no sync work and no
        // notification.
        if (message.data.isEmpty()) {
            logger.logIfEnabled(DEBUG) {
                "FCM -> received message contains no data"
            }
            return
        } else {
            logger.logIfEnabled(DEBUG) {
                "FCM -> message data payload: ${message.data}"
            }
        }
        // When FCM supplies no message id, the uptime in milliseconds becomes the id (for example
        // 845213 gives "845213"), so NotificationContents always gets a non-null id.
        val messageId =
            message.messageId ?: SystemClock.uptimeMillis().toString()
        val handler = module.module
        val contents =
            with(message.data) {
                // with makes the data map the receiver, which the extension
                // getNotificationContents needs.
                getNotificationContents(messageId)
            }
        if (contents != null) {
            // Sync work runs only if the payload had a prompt_id and the app is in the background.
            // The ASSIGNED_TO_ME group sync is added only when the repository reports at least one
            // widget id.
            contents.promptId?.let {
                if (!handler.appForegroundTracker.isForeground) {
                    handler.preferences.apply {
                        syncPromptWork(it)
                        if (handler.repository.widgetIds.isNotEmpty()) {
                            syncPromptGroupWork(PromptGroup.ASSIGNED_TO_ME)
                        }
                    }
                }
            }
            handler.presenter.apply {
                // Foreground state is checked again for display; in the foreground the message
                // only produces a debug log.
                if (!appForegroundTracker.isForeground) {
                    scope.launch {
                        // Display runs in a coroutine on the presenter's scope, so
                        // onMessageReceived returns without waiting for it.
                        ShowNotificationSuspendLambda(this@apply, contents).run()
                    }
                } else {
                    logger.logIfEnabled(DEBUG) {
                        "FCM -> app is in foreground, " +
                            "skipping notification display: ${contents.id}"
                    }
                }
            }
        }
    }

    private fun Map<String, String>.getNotificationContents(
        messageId: String,
    ): NotificationContents? {
        // title is the only required key: without it the result is null and nothing is synced or
        // shown. Every other field may be null, prompt_id is parsed with Identifier.fromString,
        // and hasReplied always starts false.
        val title = this["title"]
        if (title != null) {
            return NotificationContents(
                id = messageId,
                title = title,
                body = this["body"],
                channelId = this["android_channel_id"],
                analyticsCampaign = this["analytics"],
                destination = this["destination"],
                promptId = this["prompt_id"]?.let(Identifier.Companion::fromString),
                hasReplied = false,
            )
        }
        return null
    }

    /**
     * Each call enqueues a new request tagged "sync-prompt" with the id under "prompt-id". Plain
     * enqueue is used, so repeated messages for one prompt queue separate requests.
     */
    private fun WorkManagerHolder.syncPromptWork(id: Identifier<Prompt, UUID>) {
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SyncPromptWorker>()
                .addTag("sync-prompt")
                .setInputData(
                    workDataOf(
                        "prompt-id" to i0_2.c(id),
                    ),
                ).setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build(),
                ).build(),
        )
    }

    /**
     * Same constraints as syncPromptWork, but the group is passed by its code under "prompt-group"
     * and tagged "sync-prompt-group".
     */
    private fun WorkManagerHolder.syncPromptGroupWork(group: PromptGroup) {
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SyncPromptGroupWorker>()
                .addTag("sync-prompt-group")
                .setInputData(
                    workDataOf(
                        "prompt-group" to group.code,
                    ),
                ).setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build(),
                ).build(),
        )
    }

    /**
     * Called if the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        val module = serviceModel.value
        logger.logIfEnabled(DEBUG) {
            "FCM -> updated token received"
        }
        // The token is assigned first, so the new value is already in place when registerToken
        // runs.
        module.presenter.apply {
            dao.title = token
            registerToken()
        }
    }
}
