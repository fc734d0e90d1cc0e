package detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.util.putUuidExtra
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.detail.CommentDetailActivity
import identifiers.Identifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil
import java.time.Instant
import java.util.UUID

/** A comment's Info screen, opened with the extras the prompt detail puts, shows the comment and its participants' read state. */
@RunWith(RobolectricTestRunner::class)
class CommentDetailTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    private fun Activity.shown(text: String) = window.decorView.find { (it as? TextView)?.text?.toString() == text && it.isShown }

    private fun open(commentId: UUID, promptId: UUID): Activity {
        val intent = Intent(signedIn.app, CommentDetailActivity::class.java).apply {
            putUuidExtra("commentId", Identifier<Any, UUID>(commentId))
            putUuidExtra("promptId", Identifier<Any, UUID>(promptId))
        }
        return Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun infoShowsTheCommentAndWhoReadIt() {
        val ada = UUID.randomUUID().toString()
        signedIn.standIns.backend.things("team")[ada] = mutableMapOf("user_id" to ada, "first_name" to "Ada", "last_name" to "Lind",
            "email_address" to "ada@example.com", "invitation_pending" to false, "deactivated" to false, "roles" to emptyList<String>())
        val (id, detail) = signedIn.openTask("Water", listOf(UUID.fromString(ada)))
        repeat(3) { detail.get().waitUntil { detail.get().shown("Two litres") != null } }
        val prompt = signedIn.standIns.backend.things("prompt")[id]!!
        val comment = (prompt["comments"] as List<*>).map { (it as Map<*, *>)["comment_id"] as String }.single()

        val screen = open(UUID.fromString(comment), UUID.fromString(id))
        // Ada's row: her name and, under it, whether she has read the comment.
        fun adasStatus() = (screen.shown("Ada Lind")?.parent?.parent as? View)
            ?.findViewById<TextView>(R.id.itemCommentDetailParticipantStatusText)?.text?.toString()
        repeat(3) { screen.waitUntil { screen.shown("Two litres") != null && adasStatus() != null } }
        assertNotNull(screen.shown("Two litres"))
        assertEquals(screen.getString(R.string.comment_detail_status_unread), adasStatus())

        // The backend learns Ada read the prompt after the comment: the screen follows.
        val later = Instant.now().plusSeconds(5).toString()
        prompt["participants"] = (prompt["participants"] as List<*>).map { it as Map<*, *>; if (it["participant_guid"] == ada) it + ("last_read" to later) else it }
        val read = screen.getString(R.string.comment_detail_status_read)
        repeat(5) { screen.waitUntil { adasStatus() == read } }
        assertEquals(read, adasStatus())
    }

    @Test
    fun unknownCommentShowsNotFound() {
        val screen = open(UUID.randomUUID(), UUID.randomUUID())
        val error = screen.getString(R.string.comment_detail_error_not_found)
        screen.waitUntil { screen.shown(error) != null }
        assertNotNull(screen.shown(error))
    }
}
