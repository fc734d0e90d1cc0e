/*
 * Bundles changes for one prompt; each field is nullable, so any subset of the three can be
 * carried.
 */
package app.comment.db

import app.dto.CommentLocalDto
import app.dto.RelatedConnectionLocalDto

data class PromptLocalUpdates(
    val insertComment: CommentLocalDto?,
    val updatePrompt: UpdatePromptLocalDto?,
    val replaceRelatedConnections: List<RelatedConnectionLocalDto>?
)
