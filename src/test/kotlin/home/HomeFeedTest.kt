package home

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.prompts.actions.PromptActionType
import app.prompts.cell.PromptCellBinder
import com.brivotor.android.getbusy.R
import com.brivotor.app.assignedtome.ui.AssignedToMeActivity
import com.brivotor.app.home.ui.HomeActivity
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.app.prompts.ui.actions.PromptAction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil

/** The home catch-up feed: the prompts the backend lists for catch-up, and what a user does with them. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    private val signedIn = SignedInApp()
    private val backend get() = signedIn.standIns.backend

    @After
    fun stop() = signedIn.stop()

    /** A task assigned to the user, created on the backend as the creation screen does. */
    private fun task(title: String) = runBlocking {
        signedIn.component.promptMessageService.createTask(
            NewPromptRemoteDto(
                type = "Task", assigned = signedIn.standIns.identity.user!!.id, participants = emptyList(), title = title,
                comment = null, comment_id = null, attachments = emptyList(), tickets = emptyMap(),
                related_connections = emptyList(), related_tags = emptyList(),
                permissions = NewPromptRemoteDto.Permissions(team_visible = true),
            )
        ).result.id.toString()
    }

    /**
     * Only the prompt cards among the controller's models; other rows on the home list are
     * skipped.
     */
    private fun HomeActivity.cards() = homeController.adapter.copyOfModels.filterIsInstance<PromptCellBinder>()

    /** Home with the feed loaded (a card titled [title]). */
    private fun home(title: String) = Robolectric.buildActivity(HomeActivity::class.java).setup().get().apply {
        // Returns the activity only after the card for this title is among the models.
        waitUntil { cards().any { it.viewData.title == title } }
    }

    @Test
    fun feedShowsCatchupAndASwipeClearsThePrompt() {
        val id = task("Order paint")
        val activity = home("Order paint")
        assertEquals(listOf("Order paint"), activity.cards().map { it.viewData.title })
        // Opening home asks for the notifications permission.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())

        // Swipe the card left, as the touch helper reports it.
        val recycler = activity.findViewById<RecyclerView>(R.id.content_home_recycler)
        // Adapter positions count every model, not only cards, so the card's index is found among
        // all models.
        val position = activity.homeController.adapter.copyOfModels.indexOf(activity.cards().single())
        recycler.scrollToPosition(position)
        // onSwiped needs a bound view holder, so the list is scrolled and the wait holds until the
        // holder exists.
        activity.waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        // The touch helper is attached as an item decoration, which is how it is found here.
        // single() fails the test unless there is exactly one.
        val helper = (0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper keeps its callback in the private mCallback field, which is read by
        // reflection so the swipe can be reported without touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(recycler.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
        // Waits for both effects: the backend marks the prompt cleared and the card leaves the
        // feed.
        activity.waitUntil { backend.things("prompt")[id]?.get("cleared") == true && activity.cards().isEmpty() }

        assertEquals(true, backend.things("prompt")[id]!!["cleared"])
        assertTrue(activity.cards().isEmpty())
    }

    @Test
    fun statusActionReachesTheBackendAndCardActionOpensThePrompt() {
        val id = task("Order paint")
        val activity = home("Order paint")
        val card = activity.cards().single()

        // The handler is built on the view model's inputs and invoked as the status menu would
        // invoke it.
        com.brivotor.app.home.ui.PromptStatusActionHandler(activity.viewModel.inputs)(card.viewData.promptId, PromptAction.COMPLETE)
        activity.waitUntil { backend.things("prompt")[id]?.get("state") == "Completed" }
        assertEquals("Completed", backend.things("prompt")[id]!!["state"])

        card.listener.onPromptAction(card.viewData.promptId, PromptActionType.COMMENT)
        // peek leaves the intent queued, so nextStartedActivity can still read it below.
        activity.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PelteRenActivity::class.java.name, started.component?.className)
    }

    @Test
    fun myTasksDestinationOpensMyTasks() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.content_home_recycler)
        // childCount counts only rows that are laid out, so the wait holds until at least one is.
        activity.waitUntil { recycler.childCount > 0 }
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { "My tasks" in it.texts() }.performClick()

        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(AssignedToMeActivity::class.java.name, started.component?.className)
    }

    @Test
    fun afterADeclineTheNotificationsPermissionIsAskedAgainOnlyFromTheExplanation() {
        // With a rationale due, home shows its explanation dialog instead of asking.
        // lastRequestedPermission stays null until the dialog's positive button is pressed.
        shadowOf(signedIn.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.waitUntil { activity.supportFragmentManager.findFragmentByTag("AlertDialogFragment") != null }
        assertEquals(null, shadowOf(activity).lastRequestedPermission)

        val alert = activity.supportFragmentManager.findFragmentByTag("AlertDialogFragment") as DialogFragment
        // android.R.id.button1 is the platform id of an alert dialog's positive button.
        alert.dialog!!.findViewById<View>(android.R.id.button1).performClick()
        activity.waitUntil { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    /**
     * Gathers the text of every TextView under this view, depth first. Views that are neither a
     * TextView nor a group add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
