package detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brivotor.android.getbusy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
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

    /**
     * isShown leaves out views that exist but are hidden, so only text that is actually visible
     * counts as shown.
     */
    private fun Activity.shown(text: String) = window.decorView.find { (it as? TextView)?.text?.toString() == text && it.isShown }

    @Test
    fun infoShowsTheCommentAndWhoReadIt() {
        val ada = signedIn.addTeamMember().toString()
        val (id, detail) = signedIn.openTask("Water", listOf(UUID.fromString(ada)))
        repeat(3) { detail.get().waitUntil { detail.get().shown("Two litres") != null } }
        val prompt = signedIn.standIns.backend.things("prompt")[id]!!
        // The task was created with one comment, so single() both picks its id and asserts that
        // there is only one.
        val comment = (prompt["comments"] as List<*>).map { (it as Map<*, *>)["comment_id"] as String }.single()

        val screen = signedIn.openCommentInfo(UUID.fromString(comment), UUID.fromString(id))
        // Ada's row: her name and, under it, whether she has read the comment.
        fun adasStatus() = (screen.shown("Ada Lind")?.parent?.parent as? View)
            ?.findViewById<TextView>(R.id.itemCommentDetailParticipantStatusText)?.text?.toString()
        repeat(3) { screen.waitUntil { screen.shown("Two litres") != null && adasStatus() != null } }
        assertNotNull(screen.shown("Two litres"))
        assertEquals(screen.getString(R.string.comment_detail_status_unread), adasStatus())

        // The backend learns Ada read the prompt after the comment: the screen follows.
        val later = Instant.now().plusSeconds(5).toString()
        // The member's entry, matched by participant id, is replaced by a copy with last_read
        // added; the other entries stay as they were.
        prompt["participants"] = (prompt["participants"] as List<*>).map { it as Map<*, *>; if (it["participant_guid"] == ada) it + ("last_read" to later) else it }
        val read = screen.getString(R.string.comment_detail_status_read)
        // Five wait passes give the screen time to take in the changed backend data.
        repeat(5) { screen.waitUntil { adasStatus() == read } }
        assertEquals(read, adasStatus())
    }

    @Test
    fun unknownCommentShowsNotFound() {
        val screen = signedIn.openCommentInfo(UUID.randomUUID(), UUID.randomUUID())
        val error = screen.getString(R.string.comment_detail_error_not_found)
        screen.waitUntil { screen.shown(error) != null }
        assertNotNull(screen.shown(error))
    }
}
