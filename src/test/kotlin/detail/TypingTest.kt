package detail

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.activity.Prompt
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.pusher.client.Authorizer
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import identifiers.Identifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Typing on a prompt's detail, between the user and another member of the team on the prompt (another device). */
@RunWith(RobolectricTestRunner::class)
class TypingTest {

    private val signedIn = SignedInApp()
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
        signedIn.standIns.backend.things("team")[member.toString()] = mutableMapOf("user_id" to member.toString(), "first_name" to "Ada",
            "last_name" to "Lind", "email_address" to "ada@example.com", "invitation_pending" to false, "deactivated" to false, "roles" to emptyList<String>())
        repeat(100) { if (signedIn.component.currentUserRepository.currentUser == null) Thread.sleep(50) }
        val id = runBlocking {
            signedIn.component.promptMessageService.createTask(NewPromptRemoteDto(type = "Task", assigned = null, participants = listOf(member),
                title = "Water", comment = NewPromptRemoteDto.Comment("Two litres"), comment_id = null, attachments = emptyList(), tickets = emptyMap(),
                related_connections = emptyList(), related_tags = emptyList(), permissions = NewPromptRemoteDto.Permissions(team_visible = true))).result.id
        }
        val intent = Intent(signedIn.app, PelteRenActivity::class.java)
        PelteRenActivity.putExtras(intent, Identifier<Prompt, UUID>(id), null)
        val activity = Robolectric.buildActivity(PelteRenActivity::class.java, intent).setup().get()
        activity.waitUntil { false }

        val heard = CopyOnWriteArrayList<String>()
        device.connect()
        val channel = device.subscribePresence(signedIn.component.pusherChannels.presenceChannel(Identifier(id)).name)
        channel.bind("client-typing", object : PresenceChannelEventListener {
            override fun onEvent(event: PusherEvent) { heard += event.data }
            override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {}
            override fun userSubscribed(channelName: String?, user: User?) {}
            override fun userUnsubscribed(channelName: String?, user: User?) {}
            override fun onAuthenticationFailure(message: String?, e: Exception?) {}
            override fun onSubscriptionSucceeded(channelName: String?) {}
        })
        activity.waitUntil { channel.isSubscribed }
        channel.trigger("client-typing", """{"active":true,"userGuid":"$member"}""")
        fun indicator() = activity.window.decorView.find { it.id == R.id.itemCommentTypingIndicatorText && it.isShown } as TextView?
        repeat(3) { activity.waitUntil { indicator() != null } }
        assertTrue(indicator()!!.text.contains("Ada"))

        activity.findViewById<EditText>(R.id.contentPelteRenCommentInput).setText("On my")
        repeat(3) { activity.waitUntil { heard.isNotEmpty() } }
        assertEquals("""{"active":true,"userGuid":"${signedIn.component.currentUserRepository.cachedUserId()!!.value}"}""", heard.first())
    }
}
