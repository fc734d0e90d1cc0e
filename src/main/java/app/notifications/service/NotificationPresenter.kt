/*
 * Builds and posts system notifications for incoming NotificationContents. postNotification posts
 * one notification per contents id, grouped by prompt, that opens NotificationInterceptorActivity.
 * Unanswered comments also get an inline reply sent to NotificationActionReceiver.
 * showSummaryNotificationIfNecessary adds one group summary per prompt, titled through
 * PromptsRepository. Both methods derive the same group key from the prompt id, so the summary
 * must be posted first to bundle its children.
 */
package app.notifications.service

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import app.notification.NotificationContents
import app.prompts.model.PromptsRepository
import app.lifecycle2.AppForegroundTracker
import app.util.putUuidExtra
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.notifications.service.NotificationActionReceiver
import com.brivotor.app.notifications.ui.NotificationInterceptorActivity
import kotlinx.coroutines.CoroutineScope

class NotificationPresenter(
    val context: Context,
    private val notifier: NotificationManagerCompat,
    private val notificationManager: NotificationManager,
    private val summaryProvider: PromptsRepository,
    val appForegroundTracker: AppForegroundTracker,
    val scope: CoroutineScope,
) {

    // Posts one group summary per prompt, unless it is already showing.
    suspend fun showSummaryNotificationIfNecessary(contents: NotificationContents) {
        // Without a prompt id there is no group to summarise.
        val promptId = contents.promptId ?: return
        // notify below uses this same tag, so the lookup finds a summary that this method posted
        // earlier.
        val tag = "prompt-${i0_2.c(promptId)}"
        val existing = notificationManager.activeNotifications.find { it.tag == tag }
        if (existing != null) {
            return
        }
        // A failed lookup or a missing title drops the summary quietly, and the child notification
        // can still be posted.
        val prompt = runCatching { summaryProvider.findPromptTitle(promptId) }.getOrNull() ?: return
        val intent = NotificationInterceptorActivity.create(context, null, "thread_detail", prompt.id)
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 11 differs from the 101 used for children, so the two PendingIntents stay
        // apart even when their intents match.
        val startActivityIntent = PendingIntent.getActivity(
            context,
            11,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The group key matches the children's key. GROUP_ALERT_CHILDREN keeps the summary silent,
        // so only the children make sound.
        val builder = NotificationCompat.Builder(context, context.getString(R.string.notification_channel_default_id))
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(context.getColor(R.color.brandGreen))
            .setContentTitle(prompt.title)
            .setContentText(context.getString(R.string.notifications_summary_content))
            .setStyle(NotificationCompat.BigTextStyle().setSummaryText(prompt.title))
            .setContentIntent(startActivityIntent)
            .setGroup(i0_2.c(prompt.id))
            .setGroupSummary(true)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setExtras(Bundle().apply {
                putString("promptId", i0_2.c(prompt.id))
            })
        // The summary uses id 10 and the children use id 100, so the two never collide.
        notifier.notify(tag, 10, builder.build())
    }

    fun postNotification(contents: NotificationContents, prefix: String?) {
        val promptId = contents.promptId
        val intent = NotificationInterceptorActivity.create(context, contents.analyticsCampaign, contents.destination, promptId)
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val startActivityIntent = PendingIntent.getActivity(
            context,
            101,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val channelId = contents.channelId ?: context.getString(R.string.notification_channel_default_id)
        val replyAction = run {
            val commentsChannelId = context.getString(R.string.notification_channel_comment_id)
            // This checks contents.channelId rather than the fallback, so a null channel never
            // gets a reply. A prompt id is required because the reply intent carries it.
            if (!contents.hasReplied && contents.channelId == commentsChannelId && promptId != null) {
                val replyLabel = context.getString(R.string.notifications_reply_input_hint)
                // Typed reply text arrives under this key in the RemoteInput results of the
                // broadcast.
                val remoteInput = RemoteInput.Builder("key_text_reply")
                        .setLabel(replyLabel)
                        .setAllowFreeFormInput(true)
                        .build()
                val replyIntent = Intent(context, NotificationActionReceiver::class.java).apply {
                    putUuidExtra("promptId", promptId)
                    putExtra("notificationContents", contents)
                    // Each contents id gets its own data URI, which makes its reply intent
                    // distinct under request code 102, so notifications do not overwrite each
                    // other's extras.
                    data = Uri.parse("notification://${contents.id}")
                    flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                // From API 31 a PendingIntent must declare whether it is mutable. This one must be
                // mutable so the system can add the typed reply.
                val replyPendingIntentFlags = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val replyPendingIntent = PendingIntent.getBroadcast(
                    context,
                    102,
                    replyIntent,
                    replyPendingIntentFlags
                )
                val replyActionIcon = context.getString(R.string.notifications_action_reply)
                NotificationCompat.Action.Builder(
                    R.drawable.ic_reply,
                    replyActionIcon,
                    replyPendingIntent
                )
                        .addRemoteInput(remoteInput)
                        .build()
            } else null
        }
        // setSound only affects devices below API 26. On newer devices the channel's sound
        // applies.
        val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(context.getColor(R.color.defaultNotification))
                .setContentTitle(contents.title)
                .setContentText(prefix)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(startActivityIntent)
                .setGroup(promptId?.let { i0_2.c(it) })
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                .setExtras(Bundle().apply {
                    putString("promptId", promptId?.let { i0_2.c(it) })
                })
                .addAction(replyAction)
        // Using contents.id as the tag means a repeated id replaces its earlier notification.
        notifier.notify(contents.id, 100, builder.build())
    }

    /**
     * Joins the prefix and body with an en dash. For example, "New comment" and "Looks good"
     * become "New comment – Looks good", and a null body leaves only the prefix. From API 33 a
     * missing permission drops the notification silently. No summary is posted here.
     */
    fun showNotification(contents: NotificationContents, prefix: String) {
        val body = contents.body?.let { " – $it" } ?: ""
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            postNotification(contents, "$prefix$body")
        }
    }

}
