/*
 * Shows that a project picked from the creation screen's relations is related to the prompt once
 * it is sent. A PopupMenu built from the relation-type menu resource is handed to a
 * DispatchingListener to start the project selection screen. That screen's intent is replayed into
 * a real activity, the project is picked through its view model, and the choice is submitted.
 * After the creation screen is paused and resumed, it lists one relation, stays open, and sends.
 * The test then waits for the backend's project to gain a relates_to entry holding the prompt's
 * id.
 */
package creation

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import app.activity.ItemType
import app.clicks.DispatchingListener
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionActivity
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil

/** A project picked from the creation screen's relations keeps the screen open and is related to the prompt once sent. */
@RunWith(RobolectricTestRunner::class)
class ChooseProjectTest {

    /**
     * The current user is fetched when the signed-in app is built, so the profile is stored before
     * the creation screen opens.
     */
    private val signedIn = SignedInApp().also { runBlocking { it.component.currentUserRepository.fetchLatestCurrentUser() } }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun pickedProjectIsRelatedToTheSentPrompt() {
        // createProject returns the new project's id, which is later used to pick the project on
        // the selection screen.
        val projectId = runBlocking { signedIn.component.projectRepository.createProject("Website", "", emptyList(), emptyList()) }
        val configuration = ObroTiaConfiguration(addedVia = ViewSection.DEEP_LINK, type = ItemType.TASK, title = "Draft the copy")
        val creation = Robolectric.buildActivity(ObroTiaActivity::class.java, Intent(signedIn.app, ObroTiaActivity::class.java).putExtra("creationArguments", configuration)).setup()
        val activity = creation.get()
        val send = activity.binding.activityObroTiaToolbar.menu.findItem(R.id.prompt_creation_toolbar_send)
        // Send being enabled shows that the creation screen has finished setting up.
        activity.waitUntil { send.isEnabled }

        // The popup is only built and inflated, never shown, so its projects item can be found by
        // id and passed to the listener.
        val popup = PopupMenu(activity, activity.contentBinding.contentObroTiaRelationsAdd).apply { menuInflater.inflate(R.menu.popup_select_relation_type, menu) }
        // The listener receives the projects item as a click on the popup would deliver it, which
        // starts the project selection screen.
        DispatchingListener(4, activity).onMenuItemClick(popup.menu.findItem(R.id.popupSelectRelationTypeProjects))
        // checkNotNull fails the test if the menu item started no activity.
        val projects = Robolectric.buildActivity(ProjectSelectionActivity::class.java, checkNotNull(shadowOf(activity).nextStartedActivity)).setup().get()
        // The test polls until a view shows the project's name, meaning the selection list has
        // loaded.
        projects.waitUntil { ArrayList<View>().also { projects.window.decorView.findViewsWithText(it, "Website", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        // With the activity as owner, this is the screen's own view model, so the click input
        // marks the project as selected there.
        ViewModelProvider(projects)[ProjectSelectionViewModel::class.java].inputs.onProjectClicked(projectId)
        // Submit returns the selection to the creation screen and finishes the selection screen.
        projects.findViewById<View>(R.id.toolbarProjectSelectionSubmit).performClick()
        projects.waitUntil { projects.isFinishing }

        creation.pause().resume()
        // A single relation in the recycler is the picked project.
        activity.waitUntil { activity.contentBinding.contentObroTiaRelationsRecycler.adapter?.itemCount == 1 }
        // Adding a relation must leave the creation screen open.
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.prompt_creation_toolbar_send).performClick()
        // relates_to is polled through its string form, in which a Map prints its keys as "id=",
        // so the wait ends once an id has been recorded there.
        activity.waitUntil { signedIn.standIns.backend.things("project").values.single()["relates_to"].toString().contains("id=") }

        val prompt = signedIn.standIns.backend.things("prompt").values.single()
        // Under relates_to, the "messages" list holds the prompts the project is related to.
        val related = (signedIn.standIns.backend.things("project").values.single()["relates_to"] as Map<*, *>)["messages"] as List<*>
        // That list must contain exactly the sent prompt's id.
        assertEquals(listOf(prompt["id"]), related.map { (it as Map<*, *>)["id"] })
    }
}
