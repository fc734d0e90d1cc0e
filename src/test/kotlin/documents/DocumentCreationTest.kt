/*
 * Follows an upload from a project's documents screen into the document creation screen. The
 * project is created, ProjectDocumentsActivity is opened for it, and a file written to the cache
 * folder is handed to its view model as if picked. The intent that screen then starts opens
 * DocumentCreationActivity, where a title is typed and the toolbar's submit item is run. The
 * backend must then hold one document with one version carrying that title and a projects relation
 * listing only the project's id.
 */
package documents

import android.content.Intent
import android.net.Uri
import app.util.putUuidExtra
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.ui.create.DocumentCreationActivity
import com.brivotor.app.projects.ui.documents.ProjectDocumentsActivity
import java.io.File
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

/** A document just uploaded from a project's documents gets its title and project on the creation screen. */
@RunWith(RobolectricTestRunner::class)
class DocumentCreationTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun aFileUploadedToAProjectIsSavedWithItsTitleInThatProject() {
        val projectId = runBlocking {
            // Home has synced the team (the project's creator among them) when the app started.
            signedIn.component.teamRepository.sync()
            signedIn.component.projectRepository.createProject("Office move", "", emptyList(), emptyList())
        }
        val documents = Robolectric.buildActivity(
            ProjectDocumentsActivity::class.java,
            Intent(signedIn.app, ProjectDocumentsActivity::class.java).apply { putUuidExtra("connectionId", projectId) },
        ).setup().get()
        // The file picker hands back the file the user chose.
        val file = File(signedIn.app.cacheDir, "lease.pdf").apply { writeText("%PDF lease") }
        documents.viewModel.uploadUris(listOf(Uri.fromFile(file)))
        var next: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the intent is kept
        // in next as soon as one appears.
        documents.waitUntil { shadowOf(documents).nextStartedActivity?.also { next = it } != null }

        val activity = Robolectric.buildActivity(DocumentCreationActivity::class.java, next).setup().get()
        val content = activity.contentBinding
        activity.waitUntil { content.contentDocumentCreationFileName.text.isNotEmpty() }
        assertEquals("lease.pdf", content.contentDocumentCreationFileName.text.toString())
        content.contentDocumentCreationTitleInput.setText("Lease 2025")
        val save = activity.binding.activityDocumentCreationToolbar.menu.findItem(R.id.toolbarDocumentCreationSubmit)
        // The submit action is performed only after the save item has become enabled.
        activity.waitUntil { save.isEnabled }
        activity.binding.activityDocumentCreationToolbar.menu.performIdentifierAction(R.id.toolbarDocumentCreationSubmit, 0)
        activity.waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val version = (signedIn.standIns.backend.things("document").values.single()["versions"] as List<*>).single() as Map<*, *>
        assertEquals("Lease 2025", version["document_title"])
        val projects = (version["relations"] as Map<*, *>)["projects"] as List<*>
        // Each project relation is a map with a single entry, whose value must be the project id
        // as a string.
        assertEquals(listOf(projectId.value.toString()), projects.map { (it as Map<*, *>).values.single() })
    }
}
