/*
 * Checks the local comment outbox when a post is refused. Posting while no one is signed in
 * returns a comment that is not yet failed, and the outbox then shows it flagged failed with the
 * same text and guid. Resetting the prompt's statuses keeps it failed. Both checks read the outbox
 * through observeComments keyed by the prompt's UUID, so the steps must run in order: post, wait
 * for the failed row, then reset.
 */
package prompts

import app.activity.ActivityType
import identifiers.Identifier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import java.util.UUID

/** A comment is kept in the local outbox until it is sent; one the backend refuses stays there, flagged failed, for a retry. */
@RunWith(RobolectricTestRunner::class)
class CommentOutboxTest {

    /**
     * signIn = false leaves the session signed out, which is what makes the post in this test
     * fail.
     */
    private val signedIn = SignedInApp(signIn = false)
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    @Test
    fun unsentCommentStaysInTheOutboxFlaggedFailed() = runBlocking {
        // A fresh random prompt id means every outbox row read back belongs to this test's comment
        // only.
        val prompt = Identifier<app.activity.Prompt, UUID>(UUID.randomUUID())
        val outbox = component.commentLocalDataSource

        // Nobody is signed in, so the backend refuses the post.
        val comment = component.localCommentsProcessor.postNewComment(ActivityType.CHAT, "On my way", prompt)!!
        // Right after posting, the comment is not failed yet; the failure is set later,
        // asynchronously.
        assertEquals(false, comment.failed)

        // first with a predicate suspends until some row is failed; the 10-second timeout turns a
        // post that never fails into a test failure instead of a hang.
        val stored = withTimeout(10_000) { outbox.observeComments(prompt.value).first { rows -> rows.any { it.failed } } }
        assertEquals(listOf("On my way"), stored.map { it.commentText })
        // single() also asserts that exactly one row was stored for the prompt, so the comment was
        // not duplicated.
        assertEquals(comment.id.value, stored.single().commentGuid)

        // Reopening the prompt flags every comment still in its outbox as failed (nothing is in flight any more).
        component.localCommentsProcessor.resetCommentStatuses(prompt)
        assertEquals(listOf(true), outbox.observeComments(prompt.value).first().map { it.failed })
    }
}
