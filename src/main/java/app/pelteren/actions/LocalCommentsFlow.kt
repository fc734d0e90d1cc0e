/*
 * Turns a flow of stored local comment rows into a flow of LocalComment values, mapping each
 * emitted list as it arrives. Nothing runs until collect wraps the downstream collector around the
 * upstream flow.
 */
package app.pelteren.actions

import app.activity.ActivityType
import app.comment.db.LocalCommentLocalDto
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalCommentsFlow(
    private val upstream: Flow<List<LocalCommentLocalDto>>,
) : Flow<List<LocalComment>> {

    override suspend fun collect(collector: FlowCollector<List<LocalComment>>) {
        upstream.collect(LocalCommentsCollector(collector))
    }

    private class LocalCommentsCollector(
        private val downstream: FlowCollector<List<LocalComment>>,
    ) : FlowCollector<List<LocalCommentLocalDto>> {

        override suspend fun emit(value: List<LocalCommentLocalDto>) {
            // A row whose type label ActivityType.Lookup does not recognize is dropped, so the
            // emitted list can be shorter than the input list, or empty.
            val localComments = value.mapNotNull { localCommentDto ->
                val type = ActivityType.Lookup.fromLabel(localCommentDto.type) ?: return@mapNotNull null
                LocalComment(
                    Identifier(localCommentDto.commentGuid),
                    type,
                    localCommentDto.createdAt,
                    localCommentDto.commentText,
                    localCommentDto.failed,
                )
            }
            return downstream.emit(localComments)
        }
    }
}
