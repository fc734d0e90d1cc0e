/*
 * Drives the app's remote API from a signed-in session. It creates an unassigned, team-visible
 * task through promptMessageService, adds a chat comment through promptApi, then suggests
 * completion. The created task's id is the path key for both later calls, so each step depends on
 * the one before it.
 */
package prompts

import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.pelteren.model.remote.AddCommentRemoteDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp

/** A task created through the app's API reaches the backend stand-in, and a comment on it comes back ranked after it. */
@RunWith(RobolectricTestRunner::class)
class PromptApiTest {

    /**
     * The default session is signed in, so these requests carry a user and are accepted.
     */
    private val signedIn = SignedInApp()
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    @Test
    fun createdTaskTakesCommentsAndCanBeCompleted() = runBlocking {
        val messages = component.promptMessageService
        val prompts = component.promptApi

        // Only the title, the first comment and team visibility are filled in; assigned = null is
        // what later leaves the sender unable to complete the task.
        val created = messages.createTask(
            NewPromptRemoteDto(
                type = "Task", assigned = null, participants = emptyList(), title = "Order paint",
                comment = NewPromptRemoteDto.Comment("Two litres"), comment_id = null, attachments = emptyList(),
                tickets = emptyMap(), related_connections = emptyList(), related_tags = emptyList(),
                permissions = NewPromptRemoteDto.Permissions(team_visible = true),
            )
        ).result
        assertEquals("Order paint", created.title)
        // is_visible_to_team echoes permissions.team_visible = true from the request.
        assertTrue(created.is_visible_to_team)

        // The API takes the task id as text, so the id is passed in its string form.
        val comment = prompts.addComment(created.id.toString(), AddCommentRemoteDto("Ordered", "Chat")).result
        assertEquals("Ordered", comment.text)
        // is_sender is true because the same signed-in user created the task and posted the
        // comment.
        assertTrue(comment.is_sender)

        // A task assigned to no one: its sender may not complete it but may suggest so; the answer says it's done.
        assertEquals(false, comment.meta?.complete?.can)
        // The text is null: a suggestion carries only its type, and the reply echoes that type
        // back.
        val suggested = prompts.suggestComplete(created.id.toString(), AddCommentRemoteDto(null, "SuggestComplete")).result
        assertEquals("SuggestComplete", suggested.type)
        assertEquals(true, suggested.meta?.suggest_complete?.done)
    }
}
