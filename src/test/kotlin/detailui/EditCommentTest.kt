package detailui

import android.Manifest
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.api.AuthApi
import app.di2.AppComponent2
import app.viewmodel.ViewModelFactoryHost
import backend.StandIns
import com.brivotor.app.pelteren.ui.comments.edit.EditCommentViewModel
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

/** A chat comment edited on the edit comment screen's view model reaches the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditCommentTest {

    private val standIns = StandIns()
    private val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(Manifest.permission.INTERNET) }

    @After
    fun stop() = standIns.stop()

    private fun signIn() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        AppComponent2(app).accessTokenProcessor
            .createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
    }

    /** A chat prompt with one comment, created through the app's signed-in client; its id and the comment's. */
    private fun chatWithComment(text: String): Pair<String, String> {
        val component = AppComponent2(app)
        val body = """{"type":"Chat","title":"Lunch","comment":{"type":"Chat","text":"$text"}}"""
        component.okHttpClient.newCall(
            Request.Builder().url(component.networkRootUrls.apiRootUrl + "v1/messages/chat")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val prompt = standIns.backend.things("prompt").values.single()
        val comment = (prompt["comments"] as List<*>).single() as Map<*, *>
        return prompt["id"].toString() to comment["comment_id"].toString()
    }

    private fun viewModel() = (app as ViewModelFactoryHost).viewModelFactory
        .create(EditCommentViewModel::class.java, CreationExtras.Empty)

    /** Save is offered only for changed, non-blank text; the saved text is trimmed. */
    @Test
    fun editedCommentIsSavedAtTheBackend() {
        signIn()
        val (promptId, commentId) = chatWithComment("See you at noon")
        val viewModel = viewModel()
        val toolbar = viewModel.stateFlows.uiState
        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch { toolbar.collect {} }
        viewModel.actions.configure(
            EditCommentViewModel.Configuration(Identifier(UUID.fromString(commentId)), Identifier(UUID.fromString(promptId)), "See you at noon")
        )
        fun saveEnabledAfter(text: String): Boolean {
            viewModel.actions.setInput(text)
            ShadowLooper.idleMainLooper()
            return toolbar.value.isSaveEnabled
        }
        assertFalse(saveEnabledAfter("See you at noon"))
        assertFalse(saveEnabledAfter("   "))
        assertTrue(saveEnabledAfter("  See you at one "))

        viewModel.actions.save()
        repeat(60) {
            ShadowLooper.idleMainLooper()
            val comment = (standIns.backend.things("prompt")[promptId]!!["comments"] as List<*>).single() as Map<*, *>
            if (comment["text"] == "See you at one") {
                collecting.cancel()
                return
            }
            Thread.sleep(50)
        }
        throw AssertionError("the edited comment did not reach the backend")
    }
}
