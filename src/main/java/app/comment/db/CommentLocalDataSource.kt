/*
 * Declares the comment storage contract: suspending writes and guid lookups, plus a Flow of the
 * comment list for a guid; subclasses supply all behaviour.
 */
package app.comment.db

import java.util.UUID
import kotlinx.coroutines.flow.Flow

abstract class CommentLocalDataSource {
    abstract suspend fun insertComment(comment: LocalCommentLocalDto)
    abstract fun observeComments(commentGuid: UUID): Flow<List<LocalCommentLocalDto>>
    /**
     * Returns the draft type, not LocalCommentLocalDto, though it is keyed by a guid like
     * getLocalComment.
     */
    abstract suspend fun getComment(commentGuid: UUID): DraftCommentLocalDto?
    abstract suspend fun getLocalComment(commentGuid: UUID): LocalCommentLocalDto?
    /**
     * Takes a dto, where getLocalComment takes a bare guid.
     */
    abstract suspend fun deleteLocalComment(localComment: DeleteLocalCommentLocalDto)
    abstract suspend fun updateComment(comment: UpdateLocalCommentLocalDto)
    abstract suspend fun markCommentSent(commentGuid: UUID)
    abstract suspend fun saveDraftComment(draftComment: DraftCommentLocalDto)
}
