/*
 * Checks typing indicators in both directions over the prompt's Pusher presence channel. A second
 * Pusher client, authorized as the member, subscribes to the channel named by pusherChannels for
 * the prompt and records every client-typing event. It then sends an active event for the member,
 * after which the detail must show a visible typing indicator containing the member's name. Text
 * set in the comment input must in turn reach that client as an active event carrying the
 * signed-in user's id. The client connects only inside the test and is disconnected before the app
 * stops.
 */
package detail

import android.widget.EditText
import android.widget.TextView
import com.brivotor.android.getbusy.R
import com.pusher.client.Authorizer
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import identifiers.Identifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Typing on a prompt's detail, between the user and another member of the team on the prompt (another device). */
@RunWith(RobolectricTestRunner::class)
class TypingTest {

    private val signedIn = SignedInApp()
    /**
     * The member's id is random for each test. It is both added to the team and used as user_id by
     * the device's authorizer, so the channel sees that same user.
     */
    private val member = UUID.randomUUID()
    /** The member's device: the app's Pusher client, authorized by its own backend as that member. */
    private val device = Pusher(signedIn.app.getString(R.string.pusher_app_key), PusherOptions()
        .setHost(System.getProperty("pusher.host")).setWsPort(System.getProperty("pusher.port").toInt()).setUseTLS(false)
        .setAuthorizer(Authorizer { _, _ -> """{"auth":"stand-in:$member","channel_data":"{\"user_id\":\"$member\"}"}""" }))

    @After
    fun stop() {
        device.disconnect()
        signedIn.stop()
    }

    @Test
    fun membersTypingShowsAndTheUsersReachesThem() {
        signedIn.addTeamMember(member)
        val (id, detail) = signedIn.openTask("Water", listOf(member))
        val activity = detail.get()
        // The condition never holds, so the wait only lets the opened detail finish its start-up
        // work before the device joins the channel.
        activity.waitUntil { false }

        val heard = CopyOnWriteArrayList<String>()
        device.connect()
        // Subscribing by the name that presenceChannel gives for the prompt's id puts the device
        // on the same channel the app uses.
        val channel = device.subscribePresence(signedIn.component.pusherChannels.presenceChannel(Identifier(UUID.fromString(id))).name)
        channel.bind("client-typing", object : PresenceChannelEventListener {
            override fun onEvent(event: PusherEvent) { heard += event.data }
            override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {}
            override fun userSubscribed(channelName: String?, user: User?) {}
            override fun userUnsubscribed(channelName: String?, user: User?) {}
            override fun onAuthenticationFailure(message: String?, e: Exception?) {}
            override fun onSubscriptionSucceeded(channelName: String?) {}
        })
        // Client events in Pusher can only be triggered on a subscribed channel, so the trigger
        // waits for the subscription.
        activity.waitUntil { channel.isSubscribed }
        channel.trigger("client-typing", """{"active":true,"userGuid":"$member"}""")
        fun indicator() = activity.window.decorView.find { it.id == R.id.itemCommentTypingIndicatorText && it.isShown } as TextView?
        repeat(3) { activity.waitUntil { indicator() != null } }
        assertTrue(indicator()!!.text.contains("Ada"))

        // Setting text on the comment input counts as typing, which makes the app send a
        // client-typing event for heard to collect.
        activity.findViewById<EditText>(R.id.contentPelteRenCommentInput).setText("On my")
        repeat(3) { activity.waitUntil { heard.isNotEmpty() } }
        // The first event heard must be exactly this JSON: active true with the signed-in user's
        // cached id.
        assertEquals("""{"active":true,"userGuid":"${signedIn.component.currentUserRepository.cachedUserId()!!.value}"}""", heard.first())
    }
}
