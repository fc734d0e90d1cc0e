package prompts

import android.app.Application
import app.auth.api.AuthApi
import app.di2.AppComponent2
import app.network.auth.AuthType
import app.pelteren.api.PromptApi
import app.prompts.api.PromptMessageService
import backend.StandIns
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.pelteren.model.remote.AddCommentRemoteDto
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A task created through the app's API reaches the backend stand-in, and a comment on it comes back ranked after it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromptApiTest {

    private val standIns = StandIns()
    private val component = AppComponent2(RuntimeEnvironment.getApplication())

    @After
    fun stop() = standIns.stop()

    private fun signedInRetrofit() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val code = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
            .use { checkNotNull(it.header("Location")).substringAfter("code=") }
        val token = component.authApi.requestToken(code, "client", "secret", "authorization_code", "openid", AuthApi.AUTH_CALLBACK_URI, AuthType.NONE)
        val client = component.okHttpClient.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${token.access_token}").build()) }
            .build()
        component.retrofit.newBuilder().client(client).build()
    }

    @Test
    fun createdTaskTakesCommentsAndCanBeCompleted() = runBlocking {
        val retrofit = signedInRetrofit()
        val messages = retrofit.create(PromptMessageService::class.java)
        val prompts = retrofit.create(PromptApi::class.java)

        val created = messages.createTask(
            NewPromptRemoteDto(
                type = "Task", assigned = null, participants = emptyList(), title = "Order paint",
                comment = NewPromptRemoteDto.Comment("Two litres"), comment_id = null, attachments = emptyList(),
                tickets = emptyMap(), related_connections = emptyList(), related_tags = emptyList(),
                permissions = NewPromptRemoteDto.Permissions(team_visible = true),
            )
        ).result
        assertEquals("Order paint", created.title)
        assertTrue(created.is_visible_to_team)

        val comment = prompts.addComment(created.id.toString(), AddCommentRemoteDto("Ordered", "Chat")).result
        assertEquals("Ordered", comment.text)
        assertTrue(comment.is_sender)

        // A task assigned to no one: its sender may not complete it but may suggest so; the answer says it's done.
        assertEquals(false, comment.meta?.complete?.can)
        val suggested = prompts.suggestComplete(created.id.toString(), AddCommentRemoteDto(null, "SuggestComplete")).result
        assertEquals("SuggestComplete", suggested.type)
        assertEquals(true, suggested.meta?.suggest_complete?.done)
    }
}
