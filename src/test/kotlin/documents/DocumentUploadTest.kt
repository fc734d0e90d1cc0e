/*
 * Runs the document repositories against the backend's store without any screen. One case uploads
 * a file, titles it, uploads a second version and syncs the details. It reads the stored document
 * back with both versions, then downloads the latest. Another case clears the backend's files so
 * that a download must fail and leave no ongoing download. The last lowers the size limit on the
 * backend and expects the upload to be refused with no document stored.
 */
package documents

import app.attachments.MimeType
import app.documents.model.DocumentWithVersionsFlow
import app.upload.TransferState
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.remote.DocumentDetailsRequestRemoteDto
import com.brivotor.app.documents.model.remote.NewDocumentsDetailsRequestRemoteDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.idleUntil
import java.io.File

/** Documents go up to the backend stand-in, come back into the local store and download again. */
@RunWith(RobolectricTestRunner::class)
class DocumentUploadTest {

    private val signedIn = SignedInApp()
    private val standIns = signedIn.standIns
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    private fun file(name: String, text: String) = File(signedIn.app.cacheDir, name).apply { writeText(text) }

    @Test
    fun `an uploaded file becomes a titled document that gets a second version and downloads`() = runBlocking {
        val uploads = component.documentUploadRepository
        val pdf = MimeType("application/pdf")

        // uploadFlow emits transfer states until it is done; the last must be Completed, and its
        // result is the new document.
        val first = uploads.uploadFlow(uploads.fromFile(file("report.pdf", "%PDF first"), pdf)).toList()
        val document = (first.last().status as TransferState.Completed).result
        component.documentsRepository.createDocumentDetails(
            NewDocumentsDetailsRequestRemoteDto(listOf(DocumentDetailsRequestRemoteDto(document.id.value, "Q3 report", null, null))),
        )
        uploads.uploadFlow(document.id, uploads.fromFile(file("report-v2.pdf", "%PDF second"), pdf)).toList()
        // The sync brings the document's details and both versions into the local store that the
        // next line reads.
        component.documentsRepository.syncDocumentDetails(document.id)

        // first takes the document as currently stored, and checkNotNull fails the test if it is
        // not there.
        val stored = checkNotNull(DocumentWithVersionsFlow(component.documentsDao.observeDocument(document.id.value)).first())
        assertEquals("Q3 report", stored.displayName)
        assertEquals(2, stored.versions.size)
        // The download runs on the main dispatcher: the main looper is run until it is done.
        val download = component.documentsRepository.getDocumentFileAsync(stored)
        idleUntil { download.isCompleted }
        // The file holds the second upload's text, so the download took the newest version.
        assertEquals("%PDF second", download.await().readText())
    }

    @Test
    fun `a download that fails ends with its error and is no longer listed as ongoing`() = runBlocking {
        val uploads = component.documentUploadRepository
        val first = uploads.uploadFlow(uploads.fromFile(file("minutes.pdf", "%PDF minutes"), MimeType("application/pdf"))).toList()
        val document = (first.last().status as TransferState.Completed).result
        component.documentsRepository.createDocumentDetails(
            NewDocumentsDetailsRequestRemoteDto(listOf(DocumentDetailsRequestRemoteDto(document.id.value, "Minutes", null, null))),
        )
        val stored = checkNotNull(DocumentWithVersionsFlow(component.documentsDao.observeDocument(document.id.value)).first())
        // The backend no longer holds the file, so the download gets an error reply.
        standIns.backend.things("document_file").clear()

        val download = component.documentsRepository.getDocumentFileAsync(stored)
        idleUntil { download.isCompleted }

        assertTrue(download.isCompleted)
        assertTrue(runCatching { download.await() }.isFailure)
        // A failed download must also be dropped from ongoingDownloads, not only end with its
        // error.
        assertTrue(component.ongoingDownloadsProcessor.ongoingDownloads.value.isEmpty())
    }

    @Test
    fun `a file over the upload limit is refused before anything is sent`() = runBlocking {
        // max_size is set to 4, below the ten characters written to the file next, so that file is
        // over the limit. pdf stays an allowed extension, so size alone can refuse it.
        standIns.backend.things("upload_limits")["limits"] = mutableMapOf("max_size" to 4, "allowed_extensions" to listOf("pdf"), "max_attachments" to 10)
        val uploads = component.documentUploadRepository
        // The limits are fetched after the change and before the upload that checks them.
        uploads.freshUploadLimits()

        // runCatching keeps the thrown error so that its type can be checked.
        val error = runCatching { uploads.uploadFlow(uploads.fromFile(file("big.pdf", "0123456789"), MimeType("application/pdf"))).toList() }
            .exceptionOrNull()

        assertTrue(error.toString(), error is DocumentUploadFileTooBigException)
        // No document on the backend shows that the refusal came before any document was created.
        assertTrue(standIns.backend.things("document").isEmpty())
    }
}
