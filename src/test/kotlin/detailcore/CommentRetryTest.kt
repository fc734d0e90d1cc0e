/*
 * Exercises the local comments processor's retry on comments waiting in the outbox. The first case
 * creates a task through promptMessageService, stores it locally, queues a chat comment for it and
 * retries. It then expects the local comment list to be empty and the backend's prompt to end with
 * that comment's text. The second case queues a comment for a random prompt id that was never
 * created, and after retry expects one local comment flagged failed.
 */
package detailcore

import app.activity.ActivityType
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import identifiers.Identifier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import java.util.UUID

/**
 * A comment waiting in the outbox is sent again on retry: once the backend takes it, it leaves the
 * outbox; a prompt the backend does not know keeps it there, flagged failed.
 */
@RunWith(RobolectricTestRunner::class)
class CommentRetryTest {

    private val signedIn = SignedInApp()
    private val standIns = signedIn.standIns
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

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
        // The task is stored locally through the same mapper a fetched prompt goes through, so the
        // queued comment has a local prompt to belong to.
        component.promptsDao2.insertPrompt(component.promptRemoteMapper.mapRemote(task))
        task.id
    }

    @Test
    fun retriedCommentReachesThePromptAndLeavesTheOutbox() = runBlocking {
        val prompt = Identifier<app.activity.Prompt, UUID>(task())
        val waiting = component.localCommentsRepository.createNewLocalComment(ActivityType.CHAT, "Ordered", prompt)

        // The checks that follow read the outcome right after retry returns, with no wait in
        // between.
        component.localCommentsProcessor.retry(waiting, prompt)

        // first takes the flow's current list once, and an empty list means the comment has left
        // the outbox.
        assertEquals(emptyList<Any>(), component.commentLocalDataSource.observeComments(prompt.value).first())
        @Suppress("UNCHECKED_CAST")
        val comments = standIns.backend.things("prompt")[prompt.value.toString()]!!["comments"] as List<Map<String, Any?>>
        // The retried text is expected as the last entry of the prompt's comments on the backend.
        assertEquals("Ordered", comments.last()["text"])
    }

    @Test
    fun commentOnAnUnknownPromptStaysFlaggedFailed() = runBlocking {
        val prompt = Identifier<app.activity.Prompt, UUID>(UUID.randomUUID())
        val waiting = component.localCommentsRepository.createNewLocalComment(ActivityType.CHAT, "Ordered", prompt)

        component.localCommentsProcessor.retry(waiting, prompt)

        // Exactly one local comment must remain, flagged failed; an empty list or a second copy
        // fails the comparison.
        assertEquals(listOf(true), component.commentLocalDataSource.observeComments(prompt.value).first().map { it.failed })
    }
}
