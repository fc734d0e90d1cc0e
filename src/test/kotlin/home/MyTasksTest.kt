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

/** My tasks: the tasks assigned to the user; a completed one leaves the list for the archive. */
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

    private fun myTasks(intent: Intent = Intent(RuntimeEnvironment.getApplication(), AssignedToMeActivity::class.java).putExtra("hierarchy", AssignedToMeHierarchy())) =
        Robolectric.buildActivity(AssignedToMeActivity::class.java, intent).setup().get()

    private fun AssignedToMeActivity.titles() =
        bindingController.adapter.copyOfModels.filterIsInstance<PromptCompactCellBinder>().map { it.viewData.titleText }

    @Test
    fun aCompletedTaskLeavesMyTasksForTheArchive() {
        val id = task("Order paint")
        val myTasks = myTasks()
        myTasks.waitUntil { myTasks.titles() == listOf("Order paint") }
        assertEquals(listOf("Order paint"), myTasks.titles())

        // Complete, chosen in the cell's status menu.
        val cell = myTasks.bindingController.adapter.copyOfModels.filterIsInstance<PromptCompactCellBinder>().single()
        PromptStatusActionClickedFunction(myTasks.viewModel.promptLookup)(cell.viewData.promptId, PromptAction.COMPLETE)
        myTasks.waitUntil { backend.things("prompt")[id]?.get("state") == "Completed" && myTasks.titles().isEmpty() }
        assertEquals("Completed", backend.things("prompt")[id]!!["state"])
        assertTrue(myTasks.titles().isEmpty())

        val toolbar = myTasks.findViewById<androidx.appcompat.widget.Toolbar>(R.id.activity_assigned_to_me_toolbar)
        myTasks.waitUntil { toolbar.menu.findItem(R.id.toolbarAssignedToMeOpenArchive).isVisible }
        toolbar.menu.performIdentifierAction(R.id.toolbarAssignedToMeOpenArchive, 0)
        val opened = shadowOf(myTasks).nextStartedActivity
        assertEquals(AssignedToMeArchiveActivity::class.java.name, opened.component?.className)

        val archive = Robolectric.buildActivity(AssignedToMeArchiveActivity::class.java, opened).setup().get()
        fun completed() = archive.completedBindingController.adapter.copyOfModels.filterIsInstance<PromptCompactCellBinder>().map { it.viewData.titleText }
        archive.waitUntil { completed().isNotEmpty() }
        assertEquals(listOf("Order paint"), completed())
    }
}
