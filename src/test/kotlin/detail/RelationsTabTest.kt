/*
 * Drives the fourth tab of the prompt detail through a tag relation and then a project relation.
 * Each one is chosen from the Add popup and picked on its selection screen, which is built from
 * the intent the detail activity started. After submitting, the test checks it both in the
 * backend's stored maps and as a tappable row, then removes it by tapping that row. The detail is
 * paused and resumed after each selection before the checks run. Both the tag wait and the project
 * wait depend on the popup click reaching startActivity.
 */
package detail

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.clicks.DispatchingListener
import androidx.lifecycle.ViewModelProvider
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.tags.TagSelectionActivity
import com.brivotor.app.obrotia.ui.tags.TagSelectionViewModel
import identifiers.Identifier
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionActivity
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil
import java.util.UUID

/** The Relations tab of the prompt detail: a tag or project added through its Add menu is related on the backend and shows; a tap on it removes it. */
@RunWith(RobolectricTestRunner::class)
class RelationsTabTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun tagAndProjectAreAddedAndRemovedOnTheRelationsTab() {
        val tagId = UUID.randomUUID().toString()
        // The tag exists only on the backend, under a fresh id, with the Team type and the label
        // the selection screen is later searched for.
        signedIn.standIns.backend.things("tag")[tagId] = mutableMapOf("id" to tagId, "type" to "Team", "label" to "Urgent")
        val (id, detail) = signedIn.openTask("Order paint")
        val activity = detail.get()
        val root = activity.window.decorView
        // Tab index 3 is selected next, so all four tabs must be present; with fewer, getTabAt
        // returns null and the !! throws.
        repeat(3) { activity.waitUntil { activity.contentBinding.contentPelteRenTabs.tabCount == 4 } }
        activity.contentBinding.contentPelteRenTabs.getTabAt(3)!!.select()
        val add = activity.getString(R.string.action_add_with_navigation)
        repeat(3) { activity.waitUntil { root.tappable(add) != null } }

        // The Add cell shows the relation kinds' popup (an androidx one, which Robolectric does not track): "Tags".
        val popup = PopupMenu(activity, root.tappable(add)!!).apply { menuInflater.inflate(R.menu.popup_select_relation_type, menu) }
        // The popup is inflated from the same menu resource as the Add cell's. Its Tags item goes
        // straight to a DispatchingListener built on the activity, whose handling is expected to
        // start the tag selection screen.
        DispatchingListener(5, activity).onMenuItemClick(popup.menu.findItem(R.id.popupSelectRelationTypeTags))
        // The condition never holds, so this wait serves only to let the dispatched click run
        // before nextStartedActivity is read.
        activity.waitUntil { false }
        val tags = Robolectric.buildActivity(TagSelectionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        tags.waitUntil { tags.window.decorView.tappable("Urgent") != null }
        // The tag is chosen through the view model's input rather than a tap on its row, and the
        // toolbar submit then sends the choice.
        ViewModelProvider(tags)[TagSelectionViewModel::class.java].inputs.onTagSelected(Identifier(UUID.fromString(tagId)))
        tags.findViewById<View>(R.id.toolbarTagSelectionSubmit).performClick()
        tags.waitUntil { tags.isFinishing }
        // Pausing and resuming puts the detail through the lifecycle it goes through when the
        // selection screen closes over it.
        detail.pause().resume()
        // held rereads the labels of the prompt's related_tags on the backend on every call, so
        // the waits and asserts see later writes.
        fun held() = (signedIn.standIns.backend.things("prompt")[id]!!["related_tags"] as List<*>).map { (it as Map<*, *>)["label"] }
        repeat(3) { activity.waitUntil { held() == listOf("Urgent") && root.tappable("Urgent") != null } }
        assertEquals(listOf("Urgent"), held())
        assertNotNull(root.tappable("Urgent"))

        // Tapping the tag's row is what removes the relation, both on the backend and from the
        // tab.
        root.tappable("Urgent")!!.performClick()
        repeat(3) { activity.waitUntil { held().isEmpty() && root.tappable("Urgent") == null } }
        assertEquals(emptyList<Any>(), held())
        assertEquals(null, root.tappable("Urgent"))

        // A project, the same way: related to the prompt on the backend, listed, and removed by a tap.
        val projectId = runBlocking { signedIn.component.projectRepository.createProject("Office move", "", emptyList(), emptyList()) }
        DispatchingListener(5, activity).onMenuItemClick(popup.menu.findItem(R.id.popupSelectRelationTypeProjects))
        activity.waitUntil { false }
        val selection = Robolectric.buildActivity(ProjectSelectionActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val projects = selection.get()
        projects.waitUntil { projects.window.decorView.tappable("Office move") != null }
        ViewModelProvider(projects)[ProjectSelectionViewModel::class.java].inputs.onProjectClicked(projectId)
        projects.findViewById<View>(R.id.toolbarProjectSelectionSubmit).performClick()
        projects.waitUntil { projects.isFinishing }
        // Android stops and destroys the finished screen, ending the projects sync it started on opening: left running, that sync's
        // list (fetched before the relation) could be written after the relation is saved and undo it locally.
        selection.pause().stop().destroy()
        detail.pause().resume()
        // related reads the ids under relates_to.messages of the backend's one project, treating a
        // missing map or list as empty. single fails if the backend holds any number of projects
        // other than one.
        fun related() = ((signedIn.standIns.backend.things("project").values.single()["relates_to"] as? Map<*, *>)?.get("messages") as? List<*>).orEmpty().map { (it as Map<*, *>)["id"] }
        repeat(3) { activity.waitUntil { related() == listOf(id) && root.tappable("Office move") != null } }
        assertEquals(listOf(id), related())
        root.tappable("Office move")!!.performClick()
        repeat(3) { activity.waitUntil { related().isEmpty() && root.tappable("Office move") == null } }
        assertEquals(emptyList<Any>(), related())
        assertEquals(null, root.tappable("Office move"))
    }
}
