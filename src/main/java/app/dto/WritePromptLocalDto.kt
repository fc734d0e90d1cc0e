/*
 * Groups a prompt with all its related lists as one immutable value.
 */
package app.dto

import app.model.tag.TagLocalDto

/**
 * Comments use the raw CommentLocalDto rather than the joined form, so no sender or target user
 * records travel here.
 */
data class WritePromptLocalDto(
    @JvmField
    val prompt: PromptLocalDto,
    @JvmField
    val participants: List<ParticipantJoinedLocalDto>,
    @JvmField
    val comments: List<CommentLocalDto>,
    @JvmField
    val attachments: List<AttachmentLocalDto>,
    @JvmField
    val relatedConnections: List<RelatedConnectionLocalDto>,
    @JvmField
    val relatedTags: List<TagLocalDto>,
)
