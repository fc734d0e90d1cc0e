/*
 * Works the comment outbox DAO taken from the component of a session made with signIn = false.
 * Comments are listed per prompt, the failed flag is set per comment or per prompt, and a prompt
 * keeps a single draft.
 */
package storage

import app.comment.db.DraftCommentLocalDto
import app.comment.db.LocalCommentLocalDto
import app.comment.db.UpdateLocalCommentLocalDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant
import profile.SignedInApp
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {

    private val session = SignedInApp(signIn = false)

    @After
    fun stop() = session.stop()

    @Test
    fun `the comment outbox keeps unsent comments and drafts per prompt`() = runBlocking {
        val dao = session.component.commentLocalDataSource
        val prompt = UUID.randomUUID()
        val comment = LocalCommentLocalDto(UUID.randomUUID(), prompt, "On my way", "Chat", Instant.parse("2024-03-01T10:15:30Z"), false)
        dao.insertComment(comment)
        // A copy under another comment id and prompt id must stay out of the first prompt's list,
        // which proves the per-prompt filter.
        dao.insertComment(comment.copy(commentGuid = UUID.randomUUID(), promptGuid = UUID.randomUUID()))
        assertEquals(listOf(comment), dao.observeComments(prompt).first())

        // A failed send is flagged on the one row; reopening the prompt flags all of its comments.
        dao.updateComment(UpdateLocalCommentLocalDto(comment.commentGuid, true))
        assertEquals(true, dao.getLocalComment(comment.commentGuid)?.failed)
        dao.markCommentSent(prompt)
        assertEquals(listOf(true), dao.observeComments(prompt).first().map { it.failed })

        dao.saveDraftComment(DraftCommentLocalDto(prompt, "first"))
        dao.saveDraftComment(DraftCommentLocalDto(prompt, "second"))
        // The second save for the same prompt replaces the first, so only its text comes back; an
        // unknown prompt gives null.
        assertEquals("second", dao.getComment(prompt)?.commentText)
        assertNull(dao.getComment(UUID.randomUUID()))
    }
}
