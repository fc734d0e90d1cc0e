package documents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.connectiondetail.documents2.DocumentSourceType
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.pelteren.ui.PelteRenActivity
import identifiers.Identifier
import java.io.File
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

/** A file picked from a task's attach button goes up as a document and is attached to the task. */
@RunWith(RobolectricTestRunner::class)
class TaskAttachmentUploadTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun aPickedFileIsAttachedToTheTask() {
        val id = runBlocking {
            signedIn.component.promptMessageService.createTask(
                NewPromptRemoteDto(
                    type = "Task", assigned = null, participants = emptyList(), title = "Lease", comment = null, comment_id = null,
                    attachments = emptyList(), tickets = emptyMap(), related_connections = emptyList(), related_tags = emptyList(),
                    permissions = NewPromptRemoteDto.Permissions(team_visible = true),
                )
            ).result.id
        }
        val intent = Intent(signedIn.app, PelteRenActivity::class.java)
        PelteRenActivity.putExtras(intent, Identifier(id), null)
        val activity = Robolectric.buildActivity(PelteRenActivity::class.java, intent).setup().get()
        // Four successive waits for the detail view state to hold the prompt. Choosing a source
        // before that would act on an unloaded screen.
        repeat(4) { activity.waitUntil { activity.detailViewModel.viewState.value?.prompt != null } }

        activity.onSourceSelected(DocumentSourceType.FILE)
        // Reading nextStartedActivityForResult gives the exact request the screen sent, which
        // receiveResult needs in order to route the answer back.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        val file = File(signedIn.app.cacheDir, "lease.pdf").apply { writeText("%PDF lease") }
        // Answers that request with RESULT_OK and a file URI pointing at the written PDF.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val prompt = signedIn.standIns.backend.things("prompt").getValue(id.toString())
        // Ten successive waits, because the upload and the attach both have to reach the backend.
        // as? with orEmpty keeps the check from throwing while the attachments field is still
        // absent.
        repeat(10) { activity.waitUntil { (prompt["attachments"] as? List<*>).orEmpty().isNotEmpty() } }

        assertEquals(1, (prompt["attachments"] as List<*>).size)
        repeat(4) { activity.waitUntil { activity.detailViewModel.viewState.value?.attachments?.size == 1 } }
        // The display name matches the picked file's name.
        assertEquals("lease.pdf", activity.detailViewModel.viewState.value?.attachments?.single()?.displayName)
    }
}
