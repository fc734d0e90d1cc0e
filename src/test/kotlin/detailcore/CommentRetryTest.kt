package detailcore

import android.app.Application
import app.activity.ActivityType
import app.auth.api.AuthApi
import app.di2.AppComponent2
import backend.StandIns
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import identifiers.Identifier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * A comment waiting in the outbox is sent again on retry: once the backend takes it, it leaves the
 * outbox; a prompt the backend does not know keeps it there, flagged failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentRetryTest {

    private val standIns = StandIns()
    private val component = AppComponent2(RuntimeEnvironment.getApplication())

    @After
    fun stop() = standIns.stop()

    private fun signIn() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        component.accessTokenProcessor.createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
    }

    /** A task held by the backend, and stored on the device as an opened prompt is. */
    private fun task() = runBlocking {
        val task = component.promptMessageService.createTask(
            NewPromptRemoteDto(
                type = "Task", assigned = null, participants = emptyList(), title = "Order paint",
                comment = null, comment_id = null, attachments = emptyList(), tickets = emptyMap(),
                related_connections = emptyList(), related_tags = emptyList(),
                permissions = NewPromptRemoteDto.Permissions(team_visible = true),
            )
        ).result
        component.promptsDao2.insertPrompt(component.promptRemoteMapper.mapRemote(task))
        task.id
    }

    @Test
    fun retriedCommentReachesThePromptAndLeavesTheOutbox() = runBlocking {
        signIn()
        val prompt = Identifier<app.activity.Prompt, UUID>(task())
        val waiting = component.localCommentsRepository.createNewLocalComment(ActivityType.CHAT, "Ordered", prompt)

        component.localCommentsProcessor.retry(waiting, prompt)

        assertEquals(emptyList<Any>(), component.commentLocalDataSource.observeComments(prompt.value).first())
        @Suppress("UNCHECKED_CAST")
        val comments = standIns.backend.things("prompt")[prompt.value.toString()]!!["comments"] as List<Map<String, Any?>>
        assertEquals("Ordered", comments.last()["text"])
    }

    @Test
    fun commentOnAnUnknownPromptStaysFlaggedFailed() = runBlocking {
        signIn()
        val prompt = Identifier<app.activity.Prompt, UUID>(UUID.randomUUID())
        val waiting = component.localCommentsRepository.createNewLocalComment(ActivityType.CHAT, "Ordered", prompt)

        component.localCommentsProcessor.retry(waiting, prompt)

        assertEquals(listOf(true), component.commentLocalDataSource.observeComments(prompt.value).first().map { it.failed })
    }
}
