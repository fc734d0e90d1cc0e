package app.dto

import app.model.tag.TagLocalDto

/**
 * A prompt bundled with its participants, card comment, tags and attachment versions.
 */
data class PromptWithAttachmentsLocalDto(
    val prompt: PromptLocalDto,
    val participants: List<ParticipantJoinedLocalDto>,
    val cardComment: CommentJoinedLocalDto?,
    val relatedTags: List<TagLocalDto>,
    val attachmentVersions: List<AttachmentVersionWithDocumentLocalDto>
)
