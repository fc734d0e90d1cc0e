package app.dto

import app.model.tag.TagLocalDto

/**
 * Bundles a prompt with its participants, optional card comment and related tags.
 */
data class PromptJoinedLocalDto(
    val prompt: PromptLocalDto,
    val participants: List<ParticipantJoinedLocalDto>,
    val cardComment: CommentJoinedLocalDto?,
    val relatedTags: List<TagLocalDto>,
)
