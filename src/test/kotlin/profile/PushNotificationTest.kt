/*
 * Simulates a push about a comment arriving with the app in the background, then checks the
 * notification, the sync worker and an inline reply. pushAboutANewTask creates a real task on the
 * test backend, builds a data-only RemoteMessage that points at it, and hands it to
 * CloudMessagingService. The notification manager's shadow shows what was posted, and
 * WorkManager's work tagged sync-prompt must succeed. The reply action's intent, filled with
 * RemoteInput text, goes to NotificationActionReceiver, and the resulting comment must reach the
 * prompt on the backend.
 */
package profile

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.brivotor.app.notifications.service.CloudMessagingService
import com.brivotor.app.notifications.service.NotificationActionReceiver
import com.google.firebase.messaging.RemoteMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A push about a comment, with the app in the background: shown in the comments channel, its prompt synced by a worker, and a reply typed on it posted. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    /**
     * Notification permission is granted so posting is allowed. The battery and network reports
     * exist because without them the worker's constraints would never be met and its work would
     * stay enqueued.
     */
    private val signedIn = SignedInApp().also {
        shadowOf(it.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The battery and network a device reports (the sync waits for a battery not low and a working network).
        it.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val network = it.app.getSystemService(ConnectivityManager::class.java)
        // The active network is given both internet and validated capabilities.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }
    private val notifications = shadowOf(signedIn.app.getSystemService(NotificationManager::class.java))

    @After
    fun stop() = signedIn.stop()

    /** A task on the backend, then the push about it handed to the service as the messaging host would. */
    private fun pushAboutANewTask(): String {
        val token = checkNotNull(signedIn.component.accessTokenProcessor.getStoredToken()).token
        val request = Request.Builder().url("${signedIn.standIns.backend.url}v1/messages/task").header("Authorization", "Bearer $token")
            .post("""{"type":"Task","title":"Call back"}""".toRequestBody("application/json".toMediaType())).build()
        val body = OkHttpClient().newCall(request).execute().use { checkNotNull(it.body).string() }
        val id = Regex("\"id\":\"([0-9a-f-]{36})\"").find(body)!!.groupValues[1]
        // title and body become the notification text, android_channel_id picks the channel, and
        // prompt_id names the new task.
        val data = mapOf("title" to "Sam commented", "body" to "Ring me", "android_channel_id" to "comment", "prompt_id" to id)
        // The service goes through its create step first, then receives the message directly, as
        // the messaging host would deliver it.
        Robolectric.buildService(CloudMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").setMessageId("m1").setData(data).build())
        // Posting is asynchronous, so the test waits for a notification in the comment channel
        // before returning the id.
        idleUntil { notifications.allNotifications.any { it.channelId == "comment" } }
        return id
    }

    @Test
    fun thePushShowsInTheCommentsChannelAndAWorkerSyncsItsPrompt() {
        pushAboutANewTask()

        val shown = notifications.allNotifications.single { it.channelId == "comment" }
        assertEquals("Sam commented", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        // A lambda, so the states are read afresh on each poll. Exactly one sync-prompt work item
        // is expected, and it must have succeeded.
        val work = { WorkManager.getInstance(signedIn.app).getWorkInfosByTag("sync-prompt").get().map { it.state } }
        idleUntil { work() == listOf(WorkInfo.State.SUCCEEDED) }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), work())
    }

    @Test
    fun aReplyTypedOnTheNotificationIsPostedAsAComment() {
        val id = pushAboutANewTask()
        val shown = notifications.allNotifications.single { it.channelId == "comment" }
        // Exactly one action carries remote inputs, and that is the reply action.
        val reply = (0 until NotificationCompat.getActionCount(shown)).map { NotificationCompat.getAction(shown, it)!! }.single { it.remoteInputs != null }

        // The PendingIntent's saved intent is copied before the reply text is added to it.
        val intent = Intent(shadowOf(reply.actionIntent).savedIntent)
        // The text has spaces around it, while the comment checked below has none, so the reply is
        // expected to arrive trimmed.
        RemoteInput.addResultsToIntent(reply.remoteInputs!!, intent, Bundle().apply { putCharSequence("key_text_reply", " On my way ") })
        NotificationActionReceiver().onReceive(signedIn.app, intent)
        // Reads the prompt's comments on the test backend afresh on each call, mapped to their
        // text fields.
        val comments = { (signedIn.standIns.backend.things("prompt")[id]?.get("comments") as List<*>).map { (it as Map<*, *>)["text"] } }
        idleUntil { "On my way" in comments() }

        // The reply must be the latest comment on the prompt.
        assertEquals("On my way", comments().last())
    }
}
