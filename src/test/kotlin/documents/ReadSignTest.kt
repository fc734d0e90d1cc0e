package documents

import android.content.Intent
import app.attachments.MimeType
import app.activity.ItemType
import app.obrotia.model.NewPromptRequest
import com.brivotor.android.getbusy.R
import com.google.android.material.appbar.MaterialToolbar
import com.pspdfkit.ui.PdfFragment
import com.brivotor.app.pelteren.ui.signing.PdfViewerActivity
import kotlinx.coroutines.flow.first
import app.upload.TransferState
import app.util.putUuidExtra
import com.brivotor.app.pelteren.ui.signing.DocumentSigningActivity
import com.brivotor.app.pelteren.ui.signing.ReadSignActivity
import com.brivotor.app.pelteren.ui.signing.ReadSignViewData
import java.io.File
import kotlinx.coroutines.flow.toList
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

/** A task's PDF that its sender set up for a signature is downloaded on the read-and-sign list and opens to be signed, or in the viewer. */
@RunWith(RobolectricTestRunner::class)
class ReadSignTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun theDocumentToSignIsDownloadedAndOpensForSigning() {
        val promptId = taskWithContract(signedIn)
        val intent = Intent(signedIn.app, ReadSignActivity::class.java).apply { putUuidExtra("promptId", promptId) }
        val activity = Robolectric.buildActivity(ReadSignActivity::class.java, intent).setup().get()
        // Yields an empty list until the view state arrives, so the wait and the single() below
        // read from one place without null checks.
        fun sections() = activity.viewModel.viewState.value?.sections.orEmpty()
        activity.waitUntil { sections().singleOrNull()?.type is ReadSignViewData.AgreeSection }
        val section = sections().single()
        // The title doubles as the assertion message. It starts with the name of the file that
        // taskWithContract wrote.
        assertTrue(section.title, section.title.startsWith("contract"))

        activity.viewModel.actions.onAgreeClicked(section.id)
        var next: Intent? = null
        // The started activity may be recorded on the activity or on the application, so both are
        // checked. Reading nextStartedActivity removes it from the queue, so next keeps whichever
        // one was found.
        activity.waitUntil { (shadowOf(activity).nextStartedActivity ?: shadowOf(signedIn.app).nextStartedActivity)?.also { next = it } != null }
        assertEquals(DocumentSigningActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun theDownloadedAttachmentOpensInTheViewer() {
        val promptId = taskWithContract(signedIn)
        val component = signedIn.component
        // Takes the most recent version of the prompt's single attachment from the first emission
        // of the observed prompt. The !! fails the test if that emission is null.
        val version = runBlocking { component.promptsRepository.observePrompt(promptId).first()!!.attachments.single().mostRecent }
        // The downloaded file is passed to the viewer under the "file" extra, next to the prompt
        // and attachment ids.
        val file = runBlocking { component.promptAttachmentsRepository.downloadConfiguredAttachmentForSigning(version, promptId).file }
        val intent = Intent(signedIn.app, PdfViewerActivity::class.java).apply {
            putUuidExtra("promptId", promptId)
            putUuidExtra("attachmentId", version.attachmentId)
            putExtra("file", file)
        }
        val activity = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        // as? yields null until the fragment is in the container, so the wait can keep polling it.
        fun fragment() = activity.supportFragmentManager.findFragmentById(R.id.contentPdfViewerFragmentContainer) as? PdfFragment
        activity.waitUntil { fragment()?.document != null }

        // One page, as in the default text written by taskWithContract.
        assertEquals(1, fragment()?.document?.pageCount)
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.activityPdfViewerToolbar)
        assertTrue(toolbar.title.toString(), toolbar.title.toString().startsWith("contract"))
    }
}

/**
 * A one-page PDF made of a catalog, a page tree and a single page object. It is kept as text so it
 * can be written with writeText.
 */
private val pdf = """
    %PDF-1.4
    1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj
    2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj
    3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj
    trailer << /Root 1 0 R >>
    %%EOF
""".trimIndent()

/** A task with the PDF ([text]) attached, set up by its sender (on the web) for signing in [mode]. */
internal fun taskWithContract(signedIn: SignedInApp, text: String = pdf, mode: String = "Basic") = runBlocking {
    // Everything below runs inside runBlocking, so the value of the last call becomes the
    // function's result.
    val component = signedIn.component
    val uploads = component.documentUploadRepository
    // The file is named contract.pdf, which is where the "contract" titles checked by the tests
    // begin.
    val file = File(signedIn.app.cacheDir, "contract.pdf").apply { writeText(text) }
    // Collects the whole upload flow and casts the last status to Completed. If the upload ends
    // any other way, the cast throws and the calling test fails.
    val document = (uploads.uploadFlow(uploads.fromFile(file, MimeType("application/pdf"))).toList().last().status as TransferState.Completed).result
    // Sets the signature mode directly on the backend's stored document, as the sender would. This
    // happens before the prompt is created, so the task is built around an already configured
    // document.
    signedIn.standIns.backend.things("document").getValue(document.id.value.toString())["signature_mode"] = mode
    // The created prompt is what taskWithContract returns. Callers use it as the prompt id passed
    // to the screens.
    component.obroTiaRepository.createPrompt(
        NewPromptRequest(ItemType.TASK, null, emptyList(), "Sign the contract", null, null, listOf(document.id), emptyMap(), emptyList(), emptyList(), null),
    )
}
