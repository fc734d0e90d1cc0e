package app.dto

import app.model.tag.TagLocalDto

/**
 * The full prompt view: attachments, comments and related connections together with participants
 * and tags.
 */
data class PromptWithDetailLocalDto(
    val prompt: PromptLocalDto,
    val participants: List<ParticipantJoinedLocalDto>,
    val cardComment: CommentJoinedLocalDto?,
    val relatedTags: List<TagLocalDto>,
    val attachmentVersions: List<AttachmentVersionWithDocumentLocalDto>,
    val comments: List<CommentJoinedLocalDto>,
    val relatedConnections: List<RelatedConnectionLocalDto>
)
