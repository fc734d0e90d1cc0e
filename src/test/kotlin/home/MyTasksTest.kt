package home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.tags.flow.TagType
import com.brivotor.app.assignedtome.ui.filters.AssignedToMeFiltersActivity
import com.brivotor.app.tags.model.remote.TagRemoteDto
import org.robolectric.RuntimeEnvironment
import app.prompts.cell.PromptCompactCellBinder
import com.brivotor.android.getbusy.R
import com.brivotor.app.assignedtome.ui.AssignedToMeActivity
import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy
import com.brivotor.app.assignedtome.ui.PromptStatusActionClickedFunction
import com.brivotor.app.prompts.ui.actions.PromptAction
import com.brivotor.app.assignedtome.ui.archive.AssignedToMeArchiveActivity
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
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

/** My tasks (signed in, after the sign-in syncs): the user's tasks, completed ones in the archive, the tag filters, the order. */
@RunWith(RobolectricTestRunner::class)
class MyTasksTest {

    private val signedIn = SignedInApp()
    private val backend get() = signedIn.standIns.backend

    @After
    fun stop() = signedIn.stop()

    private fun task(title: String, tags: List<TagRemoteDto> = emptyList()) = runBlocking {
        signedIn.component.promptMessageService.createTask(
            NewPromptRemoteDto(
                type = "Task", assigned = signedIn.standIns.identity.user!!.id, participants = emptyList(), title = title,
                comment = null, comment_id = null, attachments = emptyList(), tickets = emptyMap(),
                related_connections = emptyList(), related_tags = tags,
                permissions = NewPromptRemoteDto.Permissions(team_visible = true),
            )
        ).result.id.toString()
    }

    /**
     * The default intent opens the root list with an empty hierarchy. The filters test passes
     * instead the intent that the filters screen started.
     */
    private fun myTasks(intent: Intent = Intent(RuntimeEnvironment.getApplication(), AssignedToMeActivity::class.java).putExtra("hierarchy", AssignedToMeHierarchy())) =
        Robolectric.buildActivity(AssignedToMeActivity::class.java, intent).setup().get()

    /**
     * Turns reordering on and drags the task cell at [from] onto the one at [onto] (counted among
     * the task cells), as the touch helper reports it; the user lets go once the list shows
     * [expected], and the saved order has reached the backend on return.
     */
    private fun AssignedToMeActivity.dragTask(from: Int, onto: Int, expected: List<String>) {
        // Pressing the toolbar's edit item turns reordering on before the drag is reported.
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.activity_assigned_to_me_toolbar).menu
            .performIdentifierAction(R.id.toolbarAssignedToMeEdit, 0)
        val recycler = findViewById<RecyclerView>(R.id.content_assigned_to_me_recycler)
        val models = bindingController.adapter.copyOfModels
        // Maps task-cell indices to adapter positions, because from and onto count task cells
        // only. With models [header, A, B], cells is [1, 2], so dragTask(0, 1) moves the holder at
        // position 1 onto the one at position 2.
        val cells = models.indices.filter { models[it] is PromptCompactCellBinder }
        // The touch helper's callback is read from its private mCallback field, so the drag can be
        // reported without touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get((0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()) as ItemTouchHelper.Callback
        val moved = recycler.findViewHolderForAdapterPosition(cells[from])!!
        // Selecting the holder in the drag state starts the drag, and onMove then reports it
        // passing over the target cell.
        callback.onSelectedChanged(moved, ItemTouchHelper.ACTION_STATE_DRAG)
        callback.onMove(recycler, moved, recycler.findViewHolderForAdapterPosition(cells[onto])!!)
        // Release is held back until the view model's trees list the titles in the expected order,
        // so the order saved on release is the new one.
        waitUntil { viewModel.promptTrees.flatMap { it.allItems }.map { it.title } == expected }
        // Going idle with no holder is the user letting go, which is when the order is saved.
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        // Returns once any order record exists on the backend; the callers then check its
        // contents.
        waitUntil { backend.things("order").isNotEmpty() }
    }

    private fun Activity.click(text: String) {
        // Waits until some TextView shows exactly this text.
        waitUntil { find(window.decorView, text) != null }
        var view = find(window.decorView, text)!!
        // Climbs from the text to the first clickable ancestor, since the label may sit inside a
        // clickable row. The cast throws if it passes the root without finding one.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Returns the first exact match in depth-first order, or null.
     */
    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun AssignedToMeActivity.titles() =
        bindingController.adapter.copyOfModels.filterIsInstance<PromptCompactCellBinder>().map { it.viewData.titleText }

    @Test
    fun aCompletedTaskLeavesMyTasksForTheArchive() {
        val id = task("Order paint")
        val myTasks = myTasks()
        myTasks.waitUntil { myTasks.titles().isNotEmpty() }
        assertEquals(listOf("Order paint"), myTasks.titles())

        // Complete, chosen in the cell's status menu.
        val cell = myTasks.bindingController.adapter.copyOfModels.filterIsInstance<PromptCompactCellBinder>().single()
        // Invoked as the cell's status menu would invoke it, with the view model's prompt lookup.
        PromptStatusActionClickedFunction(myTasks.viewModel.promptLookup)(cell.viewData.promptId, PromptAction.COMPLETE)
        myTasks.waitUntil { myTasks.titles().isEmpty() }
        assertEquals("Completed", backend.things("prompt")[id]!!["state"])
        assertTrue(myTasks.titles().isEmpty())

        val toolbar = myTasks.findViewById<androidx.appcompat.widget.Toolbar>(R.id.activity_assigned_to_me_toolbar)
        // The archive menu item is only pressed once it is visible.
        myTasks.waitUntil { toolbar.menu.findItem(R.id.toolbarAssignedToMeOpenArchive).isVisible }
        toolbar.menu.performIdentifierAction(R.id.toolbarAssignedToMeOpenArchive, 0)
        val opened = shadowOf(myTasks).nextStartedActivity
        assertEquals(AssignedToMeArchiveActivity::class.java.name, opened.component?.className)

        // The archive is built from the very intent that My tasks started.
        val archive = Robolectric.buildActivity(AssignedToMeArchiveActivity::class.java, opened).setup().get()
        fun completed() = archive.completedBindingController.adapter.copyOfModels.filterIsInstance<PromptCompactCellBinder>().map { it.viewData.titleText }
        archive.waitUntil { completed().isNotEmpty() }
        assertEquals(listOf("Order paint"), completed())
    }

    @Test
    fun aTagChosenInTheFiltersNarrowsMyTasksToItsTasks() {
        val tag = runBlocking { signedIn.component.tagsRepository.createTag("Garden", TagType.PRIVATE) }
        // The tag is referenced by the id of the tag just created, with the type and name given as
        // text.
        task("Mow lawn", listOf(TagRemoteDto(tag.id.value, "Private", "Garden")))
        task("Order paint")
        val root = myTasks()
        root.waitUntil { root.titles().size == 2 }

        root.click(root.getString(R.string.connection_filters_title))
        val filters = Robolectric.buildActivity(AssignedToMeFiltersActivity::class.java, shadowOf(root).nextStartedActivity).setup().get()
        // The filter shows the tag with a leading #, and click matches the whole text.
        filters.click("#Garden")
        // Picking the tag starts My tasks again; that intent opens the narrowed list.
        val tagged = myTasks(shadowOf(filters).nextStartedActivity)
        tagged.waitUntil { tagged.titles().isNotEmpty() }

        assertEquals(listOf("Mow lawn"), tagged.titles())
    }

    @Test
    fun aTaskDraggedInReorderingSavesTheNewOrderOnTheBackend() {
        val first = task("Order paint")
        val second = task("Mow lawn")
        val myTasks = myTasks()
        myTasks.waitUntil { myTasks.titles().size == 2 }
        // The order is read from the screen rather than assumed from creation order.
        val order = myTasks.titles()

        // Drag the first task below the second.
        myTasks.dragTask(0, 1, order.reversed())

        val ids = mapOf("Order paint" to first, "Mow lawn" to second)
        // If the screen showed Order paint then Mow lawn, the saved list is [second, first].
        assertEquals(order.reversed().map(ids::getValue), backend.things("order").values.single()["ordered_items"])
    }

    @Test
    fun aTaskDraggedUpOverTwoOthersSavesTheNewOrderOnTheBackend() {
        val ids = listOf("Order paint", "Mow lawn", "Fix gate").associateWith { task(it) }
        val myTasks = myTasks()
        myTasks.waitUntil { myTasks.titles().size == 3 }
        val order = myTasks.titles()

        // Drag the last task to the top, past the two above it.
        val expected = listOf(order[2], order[0], order[1])
        // With the screen showing [A, B, C], the expected order is [C, A, B].
        myTasks.dragTask(2, 0, expected)

        // The saved ids follow the expected titles, mapped back through the ids created above.
        assertEquals(expected.map(ids::getValue), backend.things("order").values.single()["ordered_items"])
    }
}
