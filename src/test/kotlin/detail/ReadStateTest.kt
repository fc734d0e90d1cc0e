package detail

import android.content.Intent
import android.widget.TextView
import app.util.putUuidExtra
import com.brivotor.app.pelteren.ui.comments.detail.CommentDetailActivity
import identifiers.Identifier
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil
import java.util.UUID

/** Opening a prompt reads it: the app tells the backend so, for the user alone, and the comment's Info screen leaves the user out. */
@RunWith(RobolectricTestRunner::class)
class ReadStateTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun openingAPromptMarksItReadForTheUserOnly() {
        val ada = UUID.randomUUID().toString()
        signedIn.standIns.backend.things("team")[ada] = mutableMapOf("user_id" to ada, "first_name" to "Ada", "last_name" to "Lind",
            "email_address" to "ada@example.com", "invitation_pending" to false, "deactivated" to false, "roles" to emptyList<String>())
        val (id, detail) = signedIn.openTask("Water", listOf(UUID.fromString(ada)))
        val me = signedIn.component.currentUserRepository.cachedUserId()!!.value.toString()
        val prompt = signedIn.standIns.backend.things("prompt")[id]!!
        fun lastRead(user: String) = (prompt["participants"] as List<*>).map { it as Map<*, *> }.single { it["participant_guid"] == user }["last_read"]
        repeat(3) { detail.get().waitUntil { lastRead(me) != null } }
        assertNotNull(lastRead(me))
        assertNull(lastRead(ada))

        val comment = (prompt["comments"] as List<*>).map { (it as Map<*, *>)["comment_id"] as String }.single()
        val intent = Intent(signedIn.app, CommentDetailActivity::class.java).apply {
            putUuidExtra("commentId", Identifier<Any, UUID>(UUID.fromString(comment)))
            putUuidExtra("promptId", Identifier<Any, UUID>(UUID.fromString(id)))
        }
        val screen = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
        fun named(start: String) = screen.window.decorView.find { (it as? TextView)?.text?.startsWith(start) == true && it.isShown }
        repeat(3) { screen.waitUntil { named("Ada Lind") != null } }
        assertNotNull(named("Ada Lind"))
        assertNull(named("Sam"))
    }
}
