/*
 * Handles the inline-reply action of a notification. It reads the prompt id and
 * NotificationContents extras, extracts the typed text from the RemoteInput results, and forwards
 * it to NotificationActionReceiverModel.Inputs.replyActionReceived. The model is looked up from
 * the application module only when a reply is present, and it is then cached on this receiver
 * instance.
 */
package com.brivotor.app.notifications.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.RemoteInput
import com.brivotor.libraries.core.api.receiver.HasBroadcastReceiverModelFactory
import app.notifications.NotificationChannels.notificationChannel as logger
import app.util.getUuidExtra
import app.logging3.LogLevel.DEBUG
import app.logging3.logIfEnabled
import app.notification.NotificationContents

class NotificationActionReceiver : BroadcastReceiver() {
    private var model: NotificationActionReceiverModel? = null

    /**
     * Gets called when a notification action button is clicked.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val promptId = intent.getUuidExtra<app.activity.Prompt>("promptId")
        // API 33 and above use the class-typed getParcelableExtra; older versions fall back to the
        // deprecated generic overload.
        val contents =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "notificationContents",
                    NotificationContents::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<NotificationContents>("notificationContents")
            }
        // Both extras are required; an intent missing either one is logged and dropped.
        if (promptId == null || contents == null) {
            logger.logIfEnabled(DEBUG) {
                "Received intent missing promptId or notificationContents, ignoring"
            }
            return
        }
        // results is null when the intent carries no remote input, and the reply is read under
        // "key_text_reply". With no reply text, nothing is forwarded and no model is created.
        val results = RemoteInput.getResultsFromIntent(intent)
        val returnedMessage: CharSequence? = results?.getCharSequence("key_text_reply")
        val reply = returnedMessage?.toString()
        if (reply != null) {
            // The cast throws if the application context does not implement
            // HasBroadcastReceiverModelFactory.
            if (model == null) {
                model =
                    (context.applicationContext as HasBroadcastReceiverModelFactory)
                        .applicationModule[NotificationActionReceiverModel::class.java]
            }
            model?.receiver?.replyActionReceived(promptId, contents, reply)
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
