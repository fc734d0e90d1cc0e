package detail

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.activity.Prompt
import app.pause.PauseBottomSheet
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.app.pelteren.ui.edit.PromptEditActivity
import identifiers.Identifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import profile.SignedInApp
import profile.waitUntil
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.TimeUnit

/** A task held by the backend, opened on the prompt detail screen by the user who sent it. */
@RunWith(RobolectricTestRunner::class)
class PromptDetailTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    private fun openTask(title: String): Pair<String, PelteRenActivity> {
        // Signed in, the app fetches the user's profile; the prompts know their sender once it is there.
        for (i in 0 until 100) if (signedIn.component.currentUserRepository.currentUser == null) Thread.sleep(50)
        val id = runBlocking {
            signedIn.component.promptMessageService.createTask(
                NewPromptRemoteDto(
                    type = "Task", assigned = null, participants = emptyList(), title = title,
                    comment = NewPromptRemoteDto.Comment("Two litres"), comment_id = null, attachments = emptyList(),
                    tickets = emptyMap(), related_connections = emptyList(), related_tags = emptyList(),
                    permissions = NewPromptRemoteDto.Permissions(team_visible = true),
                )
            ).result.id
        }
        val intent = Intent(signedIn.app, PelteRenActivity::class.java)
        PelteRenActivity.putExtras(intent, Identifier<Prompt, UUID>(id), null)
        return id.toString() to Robolectric.buildActivity(PelteRenActivity::class.java, intent).setup().get()
    }

    /** The title shows, and the sender is offered the comment input, not the bar to join. */
    @Test
    fun sentTaskOpensWithItsTitleAndCommentInput() {
        val (_, activity) = openTask("Order paint")
        val input = activity.findViewById<View>(R.id.contentPelteRenCommentInputArea)
        val title = activity.findViewById<TextView>(R.id.contentPelteRenTitle)
        repeat(3) { activity.waitUntil { input.visibility == View.VISIBLE && title.text.isNotEmpty() } }

        assertEquals("Order paint", title.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.contentPelteRenJoinPromptBar).visibility)
        assertEquals(View.VISIBLE, input.visibility)
    }

    /** A comment typed and sent reaches the backend, and the input is emptied. */
    @Test
    fun typedCommentIsSent() {
        val (id, activity) = openTask("Order paint")
        val input = activity.findViewById<EditText>(R.id.contentPelteRenCommentInput)
        repeat(3) { activity.waitUntil { input.visibility == View.VISIBLE } }

        input.setText("  Ordered ")
        activity.waitUntil { false } // the draft reaches the view model
        activity.findViewById<View>(R.id.contentPelteRenCommentSendButton).performClick()
        fun texts() = (signedIn.standIns.backend.things("prompt")[id]!!["comments"] as List<*>).map { (it as Map<*, *>)["text"] }
        activity.waitUntil { "Ordered" in texts() && input.text.isEmpty() }

        assertTrue(texts().toString(), "Ordered" in texts())
        assertEquals("", input.text.toString())
    }

    /** Pin from the toolbar: the backend holds the prompt pinned, and the toolbar then offers unpin. */
    @Test
    fun pinFromTheToolbarReachesTheBackend() {
        val (id, activity) = openTask("Order paint")
        val menu = activity.activityBinding.activityPelteRenToolbar.menu
        repeat(3) { activity.waitUntil { menu.findItem(R.id.toolbarPelteRenPin).isVisible } }

        menu.performIdentifierAction(R.id.toolbarPelteRenPin, 0)
        repeat(3) { activity.waitUntil { menu.findItem(R.id.toolbarPelteRenUnpin).isVisible } }

        assertEquals(true, signedIn.standIns.backend.things("prompt")[id]!!["pinned"])
        assertEquals(false, menu.findItem(R.id.toolbarPelteRenPin).isVisible)
        assertEquals(true, menu.findItem(R.id.toolbarPelteRenUnpin).isVisible)
    }

    /**
     * Edit from the toolbar opens the edit screen; its new title reaches the backend. The user's team has no one
     * else, so team visibility is not offered and stays as it was.
     */
    @Test
    fun editedTitleAndVisibilityReachTheBackend() {
        val (id, detail) = openTask("Order paint")
        val menu = detail.activityBinding.activityPelteRenToolbar.menu
        repeat(3) { detail.waitUntil { menu.findItem(R.id.toolbarPelteRenEdit).isVisible } }
        menu.performIdentifierAction(R.id.toolbarPelteRenEdit, 0)
        detail.waitUntil { false }
        val started = checkNotNull(shadowOf(detail).nextStartedActivity)
        val edit = Robolectric.buildActivity(PromptEditActivity::class.java, started).setup().get()
        val title = edit.findViewById<EditText>(R.id.contentPromptEditTitleInput)
        repeat(3) { edit.waitUntil { title.text.toString() == "Order paint" } }

        title.setText("Order blue paint")
        edit.waitUntil { false }
        edit.binding.activityPromptEditToolbar.menu.performIdentifierAction(R.id.toolbarPromptEditSubmit, 0)
        repeat(3) { edit.waitUntil { edit.isFinishing } }

        val held = signedIn.standIns.backend.things("prompt")[id]!!
        assertEquals("Order blue paint", held["title"])
        assertEquals(View.GONE, edit.findViewById<View>(R.id.contentPromptEditTeamAccessCard).visibility)
        assertEquals(true, held["is_visible_to_team"])
        assertTrue(edit.isFinishing)
    }

    /** Set due date from the toolbar, confirm the picker (tomorrow): the backend holds the date, the header shows it. */
    @Test
    fun dueDatePickedInTheToolbarReachesTheBackend() {
        val (id, activity) = openTask("Order paint")
        val menu = activity.activityBinding.activityPelteRenToolbar.menu
        repeat(3) { activity.waitUntil { menu.findItem(R.id.toolbarPelteRenDueDateSet).isVisible } }

        menu.performIdentifierAction(R.id.toolbarPelteRenDueDateSet, 0)
        activity.waitUntil { false }
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        val row = activity.findViewById<View>(R.id.contentPelteRenDueDateRow)
        repeat(3) { activity.waitUntil { row.visibility == View.VISIBLE } }

        assertEquals(LocalDate.now().plusDays(1).toString(), signedIn.standIns.backend.things("prompt")[id]!!["due_date"].toString().take(10))
        assertEquals(View.VISIBLE, row.visibility)
    }

    /** Pause until a set time from the toolbar, the sheet's time confirmed: the backend holds the task paused, the toolbar offers resume. */
    @Test
    fun pauseUntilTimePickedInTheSheetReachesTheBackend() {
        val (id, activity) = openTask("Order paint")
        val menu = activity.activityBinding.activityPelteRenToolbar.menu
        repeat(3) { activity.waitUntil { menu.findItem(R.id.toolbarPelteRenPause).isVisible } }

        menu.performIdentifierAction(R.id.toolbarPelteRenPauseTime, 0)
        activity.waitUntil { activity.supportFragmentManager.fragments.any { it is PauseBottomSheet } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<PauseBottomSheet>().single()
        val picked = sheet.viewModel.pausedUntil().toInstant()
        sheet.dialog!!.findViewById<View>(R.id.bottomSheetPauseConfirm).performClick()
        repeat(3) { activity.waitUntil { menu.findItem(R.id.toolbarPelteRenResume).isVisible } }

        val held = signedIn.standIns.backend.things("prompt")[id]!!
        assertEquals(listOf("Paused", picked.toString()), listOf(held["state"], held["paused_until"]))
        assertEquals(true, menu.findItem(R.id.toolbarPelteRenResume).isVisible)
    }

    /** A comment typed but not sent is kept as a draft: the prompt opened again shows it in the input. */
    @Test
    fun unsentCommentIsKeptAsADraft() {
        val (id, first) = openTask("Order paint")
        val input = first.findViewById<EditText>(R.id.contentPelteRenCommentInput)
        repeat(3) { first.waitUntil { input.visibility == View.VISIBLE } }
        input.setText("Which colour?")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // past the draft's debounce
        first.waitUntil { false }
        first.finish()

        val intent = Intent(signedIn.app, PelteRenActivity::class.java)
        PelteRenActivity.putExtras(intent, Identifier<Prompt, UUID>(UUID.fromString(id)), null)
        val again = Robolectric.buildActivity(PelteRenActivity::class.java, intent).setup().get()
        val restored = again.findViewById<EditText>(R.id.contentPelteRenCommentInput)
        repeat(3) { again.waitUntil { restored.text.toString() == "Which colour?" } }
        assertEquals("Which colour?", restored.text.toString())
    }
}
