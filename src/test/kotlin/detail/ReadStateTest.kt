/*
 * Opens a task shared with a newly added team member, then reads the backend's stored prompt map
 * to check that only the signed-in user's participant entry has gained a last_read value. It then
 * opens the Info screen of the prompt's single comment. There it checks that a shown text view
 * starts with the member's name and that none starts with "Sam". The helpers read the live maps in
 * standIns.backend on each call, so the waits see writes made after the screen opened.
 */
package detail

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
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
        val ada = signedIn.addTeamMember().toString()
        val (id, detail) = signedIn.openTask("Water", listOf(UUID.fromString(ada)))
        val me = signedIn.component.currentUserRepository.cachedUserId()!!.value.toString()
        val prompt = signedIn.standIns.backend.things("prompt")[id]!!
        // lastRead picks the one participant entry whose participant_guid equals the given id.
        // single throws if that id appears zero times or more than once.
        fun lastRead(user: String) = (prompt["participants"] as List<*>).map { it as Map<*, *> }.single { it["participant_guid"] == user }["last_read"]
        repeat(3) { detail.get().waitUntil { lastRead(me) != null } }
        assertNotNull(lastRead(me))
        assertNull(lastRead(ada))

        val comment = (prompt["comments"] as List<*>).map { (it as Map<*, *>)["comment_id"] as String }.single()
        val screen = signedIn.openCommentInfo(UUID.fromString(comment), UUID.fromString(id))
        fun named(start: String) = screen.window.decorView.find { (it as? TextView)?.text?.startsWith(start) == true && it.isShown }
        repeat(3) { screen.waitUntil { named("Ada Lind") != null } }
        assertNotNull(named("Ada Lind"))
        assertNull(named("Sam"))
    }
}
