/*
 * Simulates another app sharing plain text. An ACTION_SEND intent opens the share screen, and the
 * test waits for the text to appear in the comment input. It then fills in the title, waits for
 * Done to become enabled and fires it. When the screen finishes, the task has been created, and
 * the backend's only prompt is checked for its type, title and first comment.
 */
package share

import android.content.Intent
import com.brivotor.android.getbusy.R
import com.brivotor.app.share.ui.ShareIncomingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.waitUntil

/** Text shared from another app opens the share screen as the comment of a new task, which Done creates. */
@RunWith(RobolectricTestRunner::class)
class ShareIncomingTest {

    private val signedIn = SignedInApp()
    private val standIns = signedIn.standIns

    @After
    fun stop() = signedIn.stop()

    @Test
    fun sharedTextBecomesTheCommentOfANewTask() {
        // setClass targets the share screen directly instead of relying on intent resolution; the
        // MIME type and EXTRA_TEXT are those of a text share.
        val share = Intent(Intent.ACTION_SEND)
            .setClass(signedIn.app, ShareIncomingActivity::class.java)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "The boiler in flat 4 leaks")
        val activity = Robolectric.buildActivity(ShareIncomingActivity::class.java, share).setup().get()
        val comment = activity.contentBinding.contentShareIncomingCommentsInput
        // The comment input is filled asynchronously after setup, so reading it at once could find
        // it empty.
        activity.waitUntil { comment.text.toString() == "The boiler in flat 4 leaks" }
        assertEquals("The boiler in flat 4 leaks", comment.text.toString())

        activity.contentBinding.contentShareIncomingTitleInput.setText("Fix the boiler")
        val done = activity.binding.activityShareIncomingToolbar.menu.findItem(R.id.toolbarShareIncomingSubmit)
        // Done is enabled only once the form allows it, so firing it earlier could do nothing.
        activity.waitUntil { done.isEnabled }
        activity.binding.activityShareIncomingToolbar.menu.performIdentifierAction(R.id.toolbarShareIncomingSubmit, 0)
        // Finishing is the screen's signal that creation has completed; the backend is read only
        // after that.
        activity.waitUntil { activity.isFinishing }

        val prompt = standIns.backend.things("prompt").values.single()
        assertEquals("Task" to "Fix the boiler", prompt["type"] to prompt["title"])
        // comments is stored as a list of maps, so each entry is cast before its text field is
        // read.
        assertEquals(listOf("The boiler in flat 4 leaks"), (prompt["comments"] as List<*>).map { (it as Map<*, *>)["text"] })
        assertTrue(activity.isFinishing)
    }
}
