package app.dto

import app.model.tag.TagLocalDto

/**
 * A prompt bundled with its participants, comments, attachments, related connections and tags.
 */
internal data class WritePromptLocalDto(
    val prompt: PromptLocalDto,
    val participants: List<ParticipantJoinedLocalDto>,
    val comments: List<CommentLocalDto>,
    val attachments: List<AttachmentLocalDto>,
    val relatedConnections: List<RelatedConnectionLocalDto>,
    val relatedTags: List<TagLocalDto>,
)
