/*
 * Creates the app's notification channels and starts cloud messaging token registration.
 * createChannels first attaches a listener to the Firebase token task, which calls registerToken
 * once that task completes, and does not wait for it. On API 26 and above it then builds six
 * high-importance channels with ids and names from string resources, gives each the same bundled
 * sound, and registers them in one call. On older versions no channels are created.
 */
package app.notifications.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.notification.CloudMessagingRepository
import app.resources2.ResourceProvider
import com.brivotor.android.getbusy.R
import com.google.firebase.messaging.FirebaseMessaging

class NotificationChannelSetup(
    val cloudMessagingRepository: CloudMessagingRepository,
    val firebaseMessaging: FirebaseMessaging,
    val notificationManager: NotificationManagerCompat,
    val resourceProvider: ResourceProvider
) {

    fun createChannels() {
        // The listener fires on both success and failure of the token task, and it runs later, so
        // channel creation below never depends on it.
        firebaseMessaging.token.addOnCompleteListener {
            cloudMessagingRepository.registerToken()
        }
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 26) {
            val channels = listOf(
                NotificationChannel(
                    arrayOf<Any?>().let { args -> resourceProvider.getString(R.string.notification_channel_general_id, *args) },
                    resourceProvider.getString(R.string.notification_channel_general_name),
                    NotificationManager.IMPORTANCE_HIGH
                ),
                NotificationChannel(
                    resourceProvider.getString(R.string.notification_channel_comment_id),
                    resourceProvider.getString(R.string.notification_channel_comment_name),
                    NotificationManager.IMPORTANCE_HIGH
                ),
                NotificationChannel(
                    resourceProvider.getString(R.string.notification_channel_task_id),
                    resourceProvider.getString(R.string.notification_channel_task_name),
                    NotificationManager.IMPORTANCE_HIGH
                ),
                NotificationChannel(
                    resourceProvider.getString(R.string.notification_channel_price_id),
                    resourceProvider.getString(R.string.notification_channel_price_name),
                    NotificationManager.IMPORTANCE_HIGH
                ),
                NotificationChannel(
                    resourceProvider.getString(R.string.notification_channel_event_id),
                    resourceProvider.getString(R.string.notification_channel_event_name),
                    NotificationManager.IMPORTANCE_HIGH
                ),
                NotificationChannel(
                    resourceProvider.getString(R.string.notification_channel_reminder_id),
                    resourceProvider.getString(R.string.notification_channel_reminder_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            // Sonification content with notification usage is the audio routing that setSound
            // attaches to each channel.
            val attributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            // The sound must be set before createNotificationChannels, because once a channel
            // exists the system keeps its sound and importance, and later calls with the same id
            // only update its name.
            val iterator = channels.iterator()
            while (iterator.hasNext()) {
                iterator.next().setSound(Uri.parse("android.resource://com.brivotor.android.getbusy/raw/default_notification"), attributes)
            }
            notificationManager.createNotificationChannels(channels)
        }
    }

}
