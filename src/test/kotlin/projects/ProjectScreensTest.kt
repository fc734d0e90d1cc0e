/*
 * Drives the projects list, creation form and detail screen against the backend in standIns,
 * checking both what the screens show and what the backend received. Projects made through
 * projectApi exist only on the backend until a screen fetches them. That is how the list is shown
 * to read from the server. views walks the activity's view tree with a predicate, texts narrows it
 * to text views with one id, and dialog finds the confirmation dialog a screen shows.
 */
package projects

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.projects.Project
import app.projects.ProjectStatus
import app.projects.creation.ProjectCreationConfiguration
import backend.defineProjectProperty
import com.brivotor.android.getbusy.R
import com.brivotor.app.projects.model.remote.ProjectCreationRequestRemoteDto
import com.brivotor.app.projects.ui.collection.ProjectsActivity
import com.brivotor.app.projects.ui.creation.ProjectCreationActivity
import com.brivotor.app.projects.ui.creation.ProjectCreationViewModel
import com.brivotor.app.projects.ui.detail.ProjectDetailActivity
import identifiers.Identifier
import app.util.putUuidExtra
import com.brivotor.app.projects.ui.prompts.ProjectPromptsActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import intents.putIdentifierExtra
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

/** The projects screens against the backend stand-in: list, create, archive. */
@RunWith(RobolectricTestRunner::class)
class ProjectScreensTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    /** A project as another device of the account made it (the stand-in holds it, the app has not seen it). */
    private fun projectOnServer(name: String): Identifier<Project, UUID> = runBlocking {
        val body = ProjectCreationRequestRemoteDto(name, "", emptyList(), ProjectCreationRequestRemoteDto.Relations(emptyList()))
        Identifier(signedIn.component.projectApi.createProject(body).result.project_guid)
    }

    private fun views(activity: Activity, test: (android.view.View) -> Boolean): List<android.view.View> {
        val found = mutableListOf<android.view.View>()
        // Depth first from the window's decor view; views in other windows, such as dialogs, are
        // not visited.
        fun walk(view: android.view.View) {
            if (test(view)) found += view
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    private fun texts(activity: Activity, id: Int) = views(activity) { it.id == id && it is TextView }.map { (it as TextView).text.toString() }

    @Test
    fun theListShowsTheServersProjectsAndOpensOne() {
        val id = projectOnServer("Office move")
        val activity = Robolectric.buildActivity(ProjectsActivity::class.java).setup().get()
        activity.waitUntil { texts(activity, R.id.item_project_cell_name_label).isNotEmpty() }
        assertEquals(listOf("Office move"), texts(activity, R.id.item_project_cell_name_label))

        // The click goes to the label's parent, the cell view that opens the project.
        activity.window.decorView.findViewById<TextView>(R.id.item_project_cell_name_label).let { (it.parent as android.view.View).performClick() }
        activity.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProjectDetailActivity::class.java.name, next.component?.className)
        // The project id travels as the projectId extra; comparing strings keeps the check
        // independent of how the extra is stored.
        assertEquals(id.value.toString(), next.extras?.get("projectId").toString())
    }

    @Test
    fun aCreatedProjectIsSentWithItsPropertyAndConnection() {
        // defineProjectProperty returns the new property's id as a string, parsed as a UUID for
        // the form and compared as it is with what the backend received.
        val budget = signedIn.standIns.backend.defineProjectProperty("Budget")
        val acme = runBlocking { signedIn.component.connectionCreationRepository.createOrganizationConnection("Acme", "") }
        // From the list (which syncs the account's project properties): its create cell opens the form.
        val list = Robolectric.buildActivity(ProjectsActivity::class.java).setup().get()
        // Waits until the repository holds stored projects, so the list's sync has run before the
        // create cell is tapped.
        list.waitUntil { runBlocking { signedIn.component.projectRepository.getStoredProjects() }.isNotEmpty() }
        // single() also checks that exactly one text view reads the create action.
        views(list) { it is TextView && it.text.toString() == list.getString(R.string.action_create_with_navigation) }.single().performClick()
        list.waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(ProjectCreationActivity::class.java.name, intent.component?.className)
        // A project made with a connection chosen beforehand (as from a connection's projects).
        intent.putExtra("configuration", ProjectCreationConfiguration(listOf(acme.connectionId)))
        // The configuration extra put just above rides on the intent the list started, so the form
        // opens as the list would open it, with the connection already chosen.
        val activity = Robolectric.buildActivity(ProjectCreationActivity::class.java, intent).setup().get()
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[ProjectCreationViewModel::class.java]
        // Waits for both the property definitions and their values, so propertyTextChanged below
        // has a Budget entry to fill.
        activity.waitUntil { viewModel.propertiesState.value.orEmpty().isNotEmpty() && viewModel.propertyValues.value.isNotEmpty() }

        viewModel.inputs.nameChanged("Office move")
        viewModel.inputs.propertyTextChanged(Identifier(UUID.fromString(budget)), "1200")
        viewModel.inputs.onSubmitClicked()
        // Submitting sends the project and finishes the screen; the wait ends on finishing.
        activity.waitUntil { activity.isFinishing }

        val sent = signedIn.standIns.backend.things("project").values.single()
        assertEquals("Office move", sent["name"])
        // The property goes out as a list of id and value pairs, with the value kept as the typed
        // text 1200.
        assertEquals(listOf(mapOf("id" to budget, "value" to "1200")), sent["properties"])
        // The preselected connection is sent under relates_to.contacts as its id string.
        assertEquals(listOf(mapOf("id" to acme.connectionId.value.toString())), (sent["relates_to"] as Map<*, *>)["contacts"])
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun archivingAsksFirstThenTheServerAndTheStoredProjectFollow() {
        val id = projectOnServer("Office move")
        val activity = Robolectric.buildActivity(ProjectDetailActivity::class.java, detailIntent(id)).setup().get()
        // Waits until the screen's load has stored the server's project, so archiving acts on a
        // stored project.
        activity.waitUntil { runBlocking { signedIn.component.projectRepository.findProject(id) } != null }

        activity.viewModel.inputs.onArchiveProjectClicked()
        activity.waitUntil { dialog(activity) != null }
        // Positive confirms; the wait below ends when the stored status becomes ARCHIVED.
        dialog(activity)!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.waitUntil { runBlocking { signedIn.component.projectRepository.findProject(id) }?.status == ProjectStatus.ARCHIVED }

        assertEquals(true, signedIn.standIns.backend.things("project")[id.value.toString()]?.get("is_archived"))
        assertEquals(ProjectStatus.ARCHIVED, runBlocking { signedIn.component.projectRepository.findProject(id) }?.status)
    }

    @Test
    fun aPromptAssociatedWithTheProjectIsListedOnItsPromptsScreen() {
        val id = projectOnServer("Office move")
        val component = signedIn.component
        // Posting this chat message creates one prompt on the backend, whose key is read below.
        val body = """{"type":"Chat","title":"Book the van","comment":{"type":"Chat","text":"Friday"}}"""
        component.okHttpClient.newCall(
            Request.Builder().url(component.networkRootUrls.apiRootUrl + "v1/messages/chat").post(body.toRequestBody("application/json".toMediaType())).build(),
        ).execute().close()
        val promptId = signedIn.standIns.backend.things("prompt").keys.single()
        runBlocking {
            // The prompt as the app holds it once synced, then associated as the prompt's relations do when the project is chosen.
            component.promptsSynchronizer.syncPrompts(listOf(Identifier(UUID.fromString(promptId))))
            component.projectRepository.associatePromptWithProjects(Identifier(UUID.fromString(promptId)), listOf(id))
        }

        // The prompts screen gets the project id through putUuidExtra under projectId.
        val intent = Intent(signedIn.app, ProjectPromptsActivity::class.java).apply { putUuidExtra("projectId", id) }
        val activity = Robolectric.buildActivity(ProjectPromptsActivity::class.java, intent).setup().get()
        activity.waitUntil { views(activity) { it is TextView && it.text.toString() == "Book the van" }.isNotEmpty() }

        assertEquals(1, views(activity) { it is TextView && it.text.toString() == "Book the van" }.size)
        // Associating also reaches the backend: the project's relates_to.messages holds exactly
        // this prompt's id.
        assertEquals(listOf(mapOf("id" to promptId)), (signedIn.standIns.backend.things("project")[id.value.toString()]!!["relates_to"] as Map<*, *>)["messages"])
    }

    private fun detailIntent(id: Identifier<Project, UUID>) = Intent(signedIn.app, ProjectDetailActivity::class.java).apply { putIdentifierExtra("projectId", id) }

    /**
     * The first attached dialog fragment's dialog, or null when none is attached or it is not an
     * AlertDialog.
     */
    private fun dialog(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog as? AlertDialog
}
