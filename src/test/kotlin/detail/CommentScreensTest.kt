package detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.activity.Prompt
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.app.pelteren.ui.comments.edit.EditCommentActivity
import identifiers.Identifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil
import java.util.UUID

/** The comment menu of the prompt detail opens the comment screens. */
@RunWith(RobolectricTestRunner::class)
class CommentScreensTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    /**
     * Depth-first search from this view: the view itself is tested first, then each child's
     * subtree in order; null if nothing matches.
     */
    private fun View.find(test: (View) -> Boolean): View? = if (test(this)) this else
        (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }

    /**
     * Unlike the shared openTask helper, this one does not wait for the user's profile, and it
     * returns the activity rather than its controller.
     */
    private fun openTask(comment: String): Pair<UUID, PelteRenActivity> {
        val id = runBlocking {
            // The comment argument becomes the task's first comment, so each test controls what
            // the detail screen lists.
            signedIn.component.promptMessageService.createTask(
                NewPromptRemoteDto(
                    type = "Task", assigned = null, participants = emptyList(), title = "Order paint",
                    comment = NewPromptRemoteDto.Comment(comment), comment_id = null, attachments = emptyList(),
                    tickets = emptyMap(), related_connections = emptyList(), related_tags = emptyList(),
                    permissions = NewPromptRemoteDto.Permissions(team_visible = true),
                )
            ).result.id
        }
        val intent = Intent(signedIn.app, PelteRenActivity::class.java)
        // The third argument is passed as null as it stands.
        PelteRenActivity.putExtras(intent, Identifier<Prompt, UUID>(id), null)
        return id to Robolectric.buildActivity(PelteRenActivity::class.java, intent).setup().get()
    }

    /** A link sent as a comment shows as a preview with its host (from the link metadata service); a tap opens it. */
    @Test
    fun linkCommentShowsItsPreviewAndOpens() {
        val (_, detail) = openTask("https://example.org/paint?colour=blue")
        fun host() = detail.findViewById<TextView>(R.id.itemCommentLinkSentIconUrl)
        // The host view exists only once the preview has been built, so waiting for the view also
        // waits for the preview.
        repeat(3) { detail.waitUntil { host() != null } }
        // Only the host is shown, without the link's path or query.
        assertEquals("example.org", host().text.toString())

        detail.findViewById<View>(R.id.itemCommentLinkSentIconBubble).performClick()
        detail.waitUntil { false }
        // The link may be started from the application or from the activity, so both queues are
        // checked.
        val opened = shadowOf(signedIn.app).nextStartedActivity ?: shadowOf(detail).nextStartedActivity
        assertEquals("https://example.org/paint?colour=blue", opened.dataString)
    }

    /** Long-press on one's own chat comment, Edit: the edit screen opens with its text, and the saved text reaches the backend. */
    @Test
    fun ownCommentIsEditedFromItsMenu() {
        val (id, detail) = openTask("Two litres")
        fun comment() = detail.window.decorView.find { (it as? TextView)?.text?.toString() == "Two litres" }
        repeat(3) { detail.waitUntil { comment() != null } }

        detail.findViewById<View>(R.id.itemCommentChatSentBubble).performLongClick()
        detail.waitUntil { false }
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val edit = signedIn.app.getString(R.string.prompt_detail_comment_menu_edit)
        // The menu's text view need not be clickable itself; the loop below climbs to the nearest
        // clickable parent, and checkNotNull fails if there is none.
        var item: View? = sheet.dialog!!.window!!.decorView.find { (it as? TextView)?.text?.toString() == edit }
        while (item != null && !item.isClickable) item = item.parent as? View
        checkNotNull(item).performClick()
        detail.waitUntil { false }

        // The edit screen is built from the intent the detail screen started, so it receives the
        // same extras.
        val screen = Robolectric.buildActivity(EditCommentActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val input = screen.findViewById<EditText>(R.id.contentEditCommentInput)
        assertEquals("Two litres", input.text.toString())
        input.setText("Three litres")
        // Lets the text change reach the edit screen's state before save is triggered.
        screen.waitUntil { false }
        // Save is run as a toolbar menu action by id, not as a view click.
        screen.findViewById<Toolbar>(R.id.activityEditCommentToolbar).menu.performIdentifierAction(R.id.toolbarEditCommentSave, 0)
        fun texts() = (signedIn.standIns.backend.things("prompt")[id.toString()]!!["comments"] as List<*>).map { (it as Map<*, *>)["text"] }
        repeat(3) { screen.waitUntil { "Three litres" in texts() } }
        // Exactly one comment remains, which shows the edit replaced the text instead of adding a
        // second comment.
        assertEquals(listOf("Three litres"), texts())
    }
}
