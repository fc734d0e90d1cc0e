/*
 * Exercises the project detail screen and the screens it leads to against the backend in standIns.
 * Helpers create projects and documents through the app's own API clients, so the backend holds
 * them before any screen opens. detail opens the screen and waits for its first presented state.
 * next takes the intent one activity started and builds the activity it names. texts walks the
 * view tree for matching text, and searched moves the main looper clock past the documents list's
 * search pause, so waits on lists call it every turn.
 */
package projects

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.attachments.MimeType
import app.projects.Project
import app.projects.ProjectStatus
import app.tags.flow.TagHierarchy
import app.tags.flow.TagType
import app.upload.TransferState
import app.views.ViewState
import com.brivotor.app.documents.model.remote.DocumentDetailsRequestRemoteDto
import com.brivotor.app.documents.model.remote.NewDocumentsDetailsRequestRemoteDto
import com.brivotor.app.projects.model.remote.ProjectCreationRequestRemoteDto
import com.brivotor.app.projects.ui.detail.OpenDocumentsAction
import com.brivotor.app.projects.ui.detail.OpenProjectInfoAction
import com.brivotor.app.projects.ui.detail.ProjectDetailActivity
import com.brivotor.app.projects.ui.documents.ProjectDocumentsActivity
import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersActivity
import com.brivotor.app.projects.ui.info.ProjectInfoActivity
import com.brivotor.app.projects.ui.prompts.ProjectPromptsActivity
import com.brivotor.app.projects.ui.prompts.ProjectPromptsFiltersActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import identifiers.Identifier
import intents.putIdentifierExtra
import kotlinx.coroutines.flow.last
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
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.UUID

/** A project's detail, info, cancelling, documents and their tag filters, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProjectDetailTest {

    private val signedIn = SignedInApp()
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    /**
     * Creates the project through projectApi directly, so only the backend knows it until a screen
     * fetches it; the returned project_guid becomes the identifier.
     */
    private fun projectOnServer(name: String, description: String = ""): Identifier<Project, UUID> = runBlocking {
        val body = ProjectCreationRequestRemoteDto(name, description, emptyList(), ProjectCreationRequestRemoteDto.Relations(emptyList()))
        Identifier(component.projectApi.createProject(body).result.project_guid)
    }

    /** A document uploaded through the app's API, titled and related to [project] (and [tag]). */
    private fun documentOf(project: Identifier<Project, UUID>, title: String, tag: UUID? = null) = runBlocking {
        val uploads = component.documentUploadRepository
        // A four-byte file named after the title is the upload's content.
        val file = File(signedIn.app.cacheDir, "$title.pdf").apply { writeText("%PDF") }
        // last() waits for the upload flow to end; the cast makes anything but a completed
        // transfer fail the helper with ClassCastException, and the completed result's id names
        // the upload.
        val id = (uploads.uploadFlow(uploads.fromFile(file, MimeType("application/pdf"))).last().status as TransferState.Completed).result.id.value
        // The relations hold the project and, when given, the tag; listOfNotNull turns a null tag
        // into no tag relation.
        val relations = DocumentDetailsRequestRemoteDto.Relations(
            emptyList(), listOf(DocumentDetailsRequestRemoteDto.ProjectRelation(project.value)),
            listOfNotNull(tag?.let { DocumentDetailsRequestRemoteDto.TagRelation(it) }),
        )
        // The details request gives the upload its title and relations, which is what the
        // documents screens later list and filter by.
        component.documentsRepository.createDocumentDetails(NewDocumentsDetailsRequestRemoteDto(listOf(DocumentDetailsRequestRemoteDto(id, title, relations, null))))
    }

    private fun texts(activity: Activity, text: String): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            // One leading # is dropped before comparing, so a label shown as #Plans matches Plans;
            // only whole-text matches count.
            if (view is TextView && view.text.toString().removePrefix("#") == text) found += view
            // Children are walked depth first from the activity window's decor view, so views in
            // other windows, such as dialogs, are not searched.
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    private fun detail(id: Identifier<Project, UUID>): ProjectDetailActivity {
        val intent = Intent(signedIn.app, ProjectDetailActivity::class.java).apply { putIdentifierExtra("projectId", id) }
        // The wait ends once the view model presents, so callers can cast uiState to Presenting
        // right away.
        return Robolectric.buildActivity(ProjectDetailActivity::class.java, intent).setup().get().also { activity ->
            activity.waitUntil { activity.viewModel.outputs.uiState.value is ViewState.Presenting }
        }
    }

    /** The screen that [activity] started, opened. */
    private fun <T : Activity> next(activity: Activity, type: Class<T>): T {
        // Peeking leaves the intent queued; nextStartedActivity below takes it off, so each
        // started screen is consumed once.
        activity.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        // A screen of another class fails here before anything is built.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The documents list follows the search field after a 250 ms pause: the main looper's clock moves past it. */
    private fun searched() = ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

    /**
     * The last attached dialog fragment's dialog, or null when none is attached or it is not an
     * AlertDialog; null is what the waits for a dismissed dialog look for.
     */
    private fun dialog(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog as? AlertDialog

    @Test
    fun theDetailShowsTheProjectAndItsInfoScreenItsDescription() {
        val id = projectOnServer("Office move", "Move to the third floor")
        val activity = detail(id)
        assertEquals("Office move", (activity.viewModel.outputs.uiState.value as ViewState.Presenting).viewData.projectName)

        OpenProjectInfoAction(activity)()
        val info = next(activity, ProjectInfoActivity::class.java)
        // ViewModelProvider on the info activity gives the view model held for that activity, so
        // its state is the one the screen presents.
        val infoViewModel = androidx.lifecycle.ViewModelProvider(info)[com.brivotor.app.projects.ui.info.ProjectInfoViewModel::class.java]
        info.waitUntil { infoViewModel.outputs.state.value is ViewState.Presenting }
        val shown = (infoViewModel.outputs.state.value as ViewState.Presenting).viewData
        assertEquals("Office move" to "Move to the third floor", shown.nameText to shown.descriptionText)
    }

    @Test
    fun cancellingAsksFirstAndOnlyTheConfirmedAnswerCancels() {
        val id = projectOnServer("Office move")
        val activity = detail(id)

        activity.viewModel.inputs.onCancelProjectClicked()
        activity.waitUntil { dialog(activity) != null }
        // Negative dismisses without cancelling: once the dialog is gone the backend still holds
        // is_cancelled false.
        dialog(activity)!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        activity.waitUntil { dialog(activity) == null }
        assertEquals(false, signedIn.standIns.backend.things("project")[id.value.toString()]?.get("is_cancelled"))

        activity.viewModel.inputs.onCancelProjectClicked()
        activity.waitUntil { dialog(activity) != null }
        dialog(activity)!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The wait ends when the presented state gains a status suffix, the sign that the
        // confirmed cancel has been applied.
        activity.waitUntil { (activity.viewModel.outputs.uiState.value as? ViewState.Presenting)?.viewData?.statusSuffix != null }

        assertEquals(true, signedIn.standIns.backend.things("project")[id.value.toString()]?.get("is_cancelled"))
        // The stored project follows the server too, and the detail's suffix is the cancelled one.
        assertEquals(ProjectStatus.CANCELLED, runBlocking { component.projectRepository.findProject(id) }?.status)
        assertEquals(
            activity.getString(com.brivotor.android.getbusy.R.string.project_detail_name_suffix_cancelled),
            (activity.viewModel.outputs.uiState.value as ViewState.Presenting).viewData.statusSuffix,
        )
    }

    @Test
    fun theProjectsDocumentsAreListedOnItsDocumentsScreen() {
        val id = projectOnServer("Office move")
        documentOf(id, "Floor plan")
        val activity = detail(id)

        OpenDocumentsAction(activity)()
        val documents = next(activity, ProjectDocumentsActivity::class.java)
        // Calling searched() in each turn moves the clock past the search pause again, so the
        // list's query runs before the text is checked.
        documents.waitUntil { searched(); texts(documents, "Floor plan").isNotEmpty() }
        // Exactly one match: the document is listed once.
        assertEquals(1, texts(documents, "Floor plan").size)
    }

    @Test
    fun aTagOfTheProjectsDocumentsNarrowsThemThroughTheFiltersScreen() {
        val id = projectOnServer("Office move")
        val tag = runBlocking { component.tagsRepository.createTag("Plans", TagType.PRIVATE) }
        documentOf(id, "Floor plan", tag.tagId.value)
        documentOf(id, "Invoice")
        val intent = Intent(signedIn.app, ProjectDocumentsFiltersActivity::class.java).apply { putIdentifierExtra("projectId", id) }
        val filters = Robolectric.buildActivity(ProjectDocumentsFiltersActivity::class.java, intent).setup().get()
        filters.waitUntil { texts(filters, "Plans").isNotEmpty() }

        var cell = texts(filters, "Plans").single()
        // Climbs from the label to the nearest ancestor with a click listener, the view that takes
        // the tap.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()
        val narrowed = next(filters, ProjectDocumentsActivity::class.java)
        // The documents screen opened from the filter carries a TagHierarchy built from the tapped
        // tag's id.
        assertEquals(TagHierarchy(tag.tagId), narrowed.tagHierarchy)
        narrowed.waitUntil { searched(); texts(narrowed, "Floor plan").isNotEmpty() }
        // Floor plan carries the tag and Invoice does not, so the narrowed list shows them 1 and 0
        // times.
        assertEquals(listOf(1, 0), listOf(texts(narrowed, "Floor plan").size, texts(narrowed, "Invoice").size))
    }

    @Test
    fun aTagOfTheProjectsPromptsOpensThemAtThatTagThroughTheFiltersScreen() {
        val id = projectOnServer("Office move")
        val tag = runBlocking { component.tagsRepository.createTag("Errands", TagType.PRIVATE) }
        // related_tags ties the prompt to the tag, which is how Errands comes to appear among the
        // project's prompt filters.
        val body = """{"type":"Chat","title":"Book the van","related_tags":[{"id":"${tag.tagId.value}","type":"Private","label":"Errands"}],"comment":{"type":"Chat","text":"Friday"}}"""
        // Posted as raw JSON through the app's HTTP client to the backend; the response is closed
        // at once since only the created prompt matters.
        component.okHttpClient.newCall(
            okhttp3.Request.Builder().url(component.networkRootUrls.apiRootUrl + "v1/messages/chat")
                .post(body.toRequestBody("application/json".toMediaType())).build(),
        ).execute().close()
        // The backend now holds exactly one prompt, and its key is that prompt's id.
        val promptId = Identifier<app.activity.Prompt, UUID>(UUID.fromString(signedIn.standIns.backend.things("prompt").keys.single()))
        runBlocking {
            // Syncing stores the prompt in the app and associating relates it to the project, both
            // before the filters screen reads them.
            component.promptsSynchronizer.syncPrompts(listOf(promptId))
            component.projectRepository.associatePromptWithProjects(promptId, listOf(id))
        }
        val intent = Intent(signedIn.app, ProjectPromptsFiltersActivity::class.java).apply { putIdentifierExtra("projectId", id) }
        val filters = Robolectric.buildActivity(ProjectPromptsFiltersActivity::class.java, intent).setup().get()
        filters.waitUntil { texts(filters, "Errands").isNotEmpty() }

        var cell = texts(filters, "Errands").single()
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()
        val narrowed = next(filters, ProjectPromptsActivity::class.java)
        assertEquals(TagHierarchy(tag.tagId), narrowed.tagHierarchy)
        narrowed.waitUntil { searched(); texts(narrowed, "Book the van").isNotEmpty() }
        assertEquals(1, texts(narrowed, "Book the van").size)
    }
}
