/*
 * Creates a chat prompt with one comment by posting JSON straight to the API through the app's own
 * OkHttp client, then drives an EditCommentViewModel taken from the app's view model factory. Its
 * uiState flow is collected for the whole test on the immediate main dispatcher. The main looper
 * is idled after each input so that the toolbar state read next is current. After save, the test
 * idles until the backend's stored comment text equals the trimmed edit.
 */
package detailui

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ViewModelFactoryHost
import com.brivotor.app.pelteren.ui.comments.edit.EditCommentViewModel
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profile.SignedInApp
import profile.idleUntil
import java.util.UUID

/** A chat comment edited on the edit comment screen's view model reaches the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditCommentTest {

    private val signedIn = SignedInApp()
    private val standIns = signedIn.standIns

    @After
    fun stop() = signedIn.stop()

    /** A chat prompt with one comment, created through the app's signed-in client; its id and the comment's. */
    private fun chatWithComment(text: String): Pair<String, String> {
        val component = signedIn.component
        val body = """{"type":"Chat","title":"Lunch","comment":{"type":"Chat","text":"$text"}}"""
        // The response is closed unread. The prompt and its comment are then read back from the
        // backend's store, where single requires this to be the only prompt and the only comment.
        component.okHttpClient.newCall(
            Request.Builder().url(component.networkRootUrls.apiRootUrl + "v1/messages/chat")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val prompt = standIns.backend.things("prompt").values.single()
        val comment = (prompt["comments"] as List<*>).single() as Map<*, *>
        return prompt["id"].toString() to comment["comment_id"].toString()
    }

    /**
     * The view model comes from the factory that the app class exposes as ViewModelFactoryHost,
     * with empty creation extras.
     */
    private fun viewModel() = (signedIn.app as ViewModelFactoryHost).viewModelFactory
        .create(EditCommentViewModel::class.java, CreationExtras.Empty)

    /** Save is offered only for changed, non-blank text; the saved text is trimmed. */
    @Test
    fun editedCommentIsSavedAtTheBackend() {
        val (promptId, commentId) = chatWithComment("See you at noon")
        val viewModel = viewModel()
        val toolbar = viewModel.stateFlows.uiState
        // The collector runs from here until after the save, and toolbar.value is read while it
        // runs.
        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch { toolbar.collect {} }
        // The configuration carries the comment id, its prompt id and the original text that
        // edited input is compared against.
        viewModel.actions.configure(
            EditCommentViewModel.Configuration(Identifier(UUID.fromString(commentId)), Identifier(UUID.fromString(promptId)), "See you at noon")
        )
        fun saveEnabledAfter(text: String): Boolean {
            viewModel.actions.setInput(text)
            ShadowLooper.idleMainLooper()
            return toolbar.value.isSaveEnabled
        }
        // Worked cases: the unchanged text, whitespace only, and changed text with surrounding
        // spaces. Only the last enables save, and the backend must then hold it as "See you at
        // one".
        assertFalse(saveEnabledAfter("See you at noon"))
        assertFalse(saveEnabledAfter("   "))
        assertTrue(saveEnabledAfter("  See you at one "))

        viewModel.actions.save()
        val saved = { ((standIns.backend.things("prompt")[promptId]!!["comments"] as List<*>).single() as Map<*, *>)["text"] }
        idleUntil { saved() == "See you at one" }
        collecting.cancel()

        assertEquals("the edited comment did not reach the backend", "See you at one", saved())
    }
}
