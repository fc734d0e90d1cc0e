/*
 * Prepares a document with two versions inside one runBlocking. The team is synced and a project
 * created, then a first file is uploaded and given the title Lease and a project relation. A
 * second file is uploaded as a new version under the same id. DocumentDetailActivity, opened for
 * that id, must present the title, one earlier version named after the first file, and one
 * relation. Clicking the earlier version must start a view intent for a file provider URI whose
 * file holds the first upload's text.
 */
package documents

import android.content.Intent
import app.attachments.MimeType
import app.documents.detail.DocumentDetailViewData
import app.upload.TransferState
import app.util.putUuidExtra
import app.views.ViewState
import com.brivotor.app.documents.model.remote.DocumentDetailsRequestRemoteDto
import com.brivotor.app.documents.model.remote.NewDocumentsDetailsRequestRemoteDto
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.toList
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

/** The detail screen of a document lists its project and its earlier version, which downloads and opens in a viewer app. */
@RunWith(RobolectricTestRunner::class)
class DocumentDetailTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun anEarlierVersionDownloadsAndOpens() {
        val component = signedIn.component
        val uploads = component.documentUploadRepository
        fun upload(name: String, text: String) = File(signedIn.app.cacheDir, name).apply { writeText(text) }
            .let { uploads.fromFile(it, MimeType("application/pdf")) }
        val documentId = runBlocking {
            component.teamRepository.sync()
            val project = component.projectRepository.createProject("Office move", "", emptyList(), emptyList())
            // toList collects every transfer state. The last must be Completed, and its result's
            // id names the document from then on.
            val first = uploads.uploadFlow(upload("lease.pdf", "%PDF first")).toList().last()
            val id = (first.status as TransferState.Completed).result.id
            // The relations have no entries in the first list, the project as the only project
            // relation, and null for the third.
            val relations = DocumentDetailsRequestRemoteDto.Relations(emptyList(), listOf(DocumentDetailsRequestRemoteDto.ProjectRelation(project.value)), null)
            component.documentsRepository.createDocumentDetails(
                NewDocumentsDetailsRequestRemoteDto(listOf(DocumentDetailsRequestRemoteDto(id.value, "Lease", relations, null))),
            )
            // Passing the id makes this upload a new version of the same document, which turns the
            // first file into the earlier version.
            uploads.uploadFlow(id, upload("lease-signed.pdf", "%PDF second")).toList()
            id
        }
        val intent = Intent(signedIn.app, DocumentDetailActivity::class.java).apply { putUuidExtra("documentId", documentId) }
        val activity = Robolectric.buildActivity(DocumentDetailActivity::class.java, intent).setup().get()
        @Suppress("UNCHECKED_CAST")
        val state = activity.viewModel.outputs.documentDetails as StateFlow<ViewState<DocumentDetailViewData>>
        fun viewData() = (state.value as? ViewState.Presenting)?.viewData
        activity.waitUntil { viewData()?.previousVersions?.size == 1 }
        assertEquals("Lease", viewData()?.nameHeading)
        assertEquals("lease.pdf", viewData()?.previousVersions?.single()?.title)
        activity.waitUntil { viewData()?.relations?.size == 1 }
        assertEquals(1, viewData()?.relations?.size)

        activity.viewModel.inputs.onDocumentVersionCellClicked(viewData()!!.previousVersions.single())
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in opened as
        // soon as one appears.
        activity.waitUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }

        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // The viewer app gets the downloaded file through the app's file provider ("files" is the files folder).
        val uri = opened!!.data!!
        assertEquals("com.brivotor.android.getbusy.fileprovider", uri.authority)
        // The part of the URI path after /files/ is a path inside filesDir, and the file there
        // must hold the first version's text.
        assertEquals("%PDF first", File(signedIn.app.filesDir, uri.path!!.removePrefix("/files/")).readText())
    }
}
