/*
 * Processes a text reply typed into a notification. The reply is trimmed, truncated to the
 * commentMaxLength resource, and posted as a CHAT comment on the default dispatcher within the
 * injected scope. After a successful post, the notification is shown again as replied with a
 * "replied" prefix. On failure, the error is logged and the original contents are shown with a
 * "reply failed" prefix.
 */
package com.brivotor.app.notifications.service

import com.brivotor.android.getbusy.R
import com.brivotor.libraries.core.api.receiver.WidgetComponent
import app.pelteren.actions.LocalCommentsProcessor
import app.coroutines.DispatcherProvider
import app.notifications.NotificationChannels.notificationChannel as logger
import app.notification.NotificationContents.Companion.markReplied
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging3.LogLevel.ERROR
import app.logging3.LogLevel.INFO
import app.logging3.logIfEnabled
import app.notifications.service.NotificationPresenter
import app.notification.NotificationContents
import app.activity.ActivityType
import app.activity.Prompt
import app.resources2.ResourceProvider
import java.util.UUID

/**
 * Handles the reply to a prompt received through a notification action.
 */
internal class NotificationActionReceiverModel(
    private val localCommentsProcessor: LocalCommentsProcessor,
    private val notifier: NotificationPresenter,
    private val resources: ResourceProvider,
    private val dispatchers: DispatcherProvider,
    private val scope: CoroutineScope,
) : WidgetComponent {
    /**
     * Single Inputs instance exposed to NotificationActionReceiver; being an inner class, it uses
     * this model's injected dependencies.
     */
    val receiver = Inputs()

    /**
     * Inner class to handle the reply received through a notification action.
     */
    inner class Inputs {
        /**
         * Handles the reply received through a notification action.
         */
        fun replyActionReceived(
            promptId: Identifier<Prompt, UUID>,
            contents: NotificationContents,
            reply: String,
        ) {
            logger.logIfEnabled(INFO) {
                "Notification reply received: $reply, for prompt: $promptId"
            }
            // Trimming happens before truncation, so surrounding spaces never use up the limit.
            // With a limit of 5, "  hello world " becomes "hello". A reply of only spaces becomes
            // an empty comment that is still posted.
            val comment =
                reply
                    .trim()
                    .take(resources.getInteger(R.integer.commentMaxLength))
            // The work is launched and not awaited, so replyActionReceived returns immediately and
            // the lifetime of the work is bound to the injected scope.
            scope.launch(dispatchers.defaultDispatcher) {
                // runCatching wraps both steps, so an exception from the success notification also
                // reaches onFailure even after the comment has been posted.
                runCatching {
                    localCommentsProcessor.postNewComment(
                        type = ActivityType.CHAT,
                        text = comment,
                        promptId = promptId,
                    )
                    notifier.showNotification(
                        contents = contents.markReplied(),
                        prefix = resources.getString(R.string.notifications_message_replied),
                    )
                }.onFailure {
                    logger.logIfEnabled(ERROR, it) {
                        "Failed to post new comment"
                    }

                    // The contents are passed unchanged rather than through markReplied, paired
                    // with the failure prefix.
                    notifier.showNotification(
                        contents = contents,
                        prefix = resources.getString(R.string.notifications_message_reply_failed),
                    )
                }
            }
        }
    }
}
