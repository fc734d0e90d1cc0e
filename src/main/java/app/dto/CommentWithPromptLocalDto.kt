package app.dto

/**
 * Pairs one joined comment with the joined prompt it belongs to.
 */
data class CommentWithPromptLocalDto(
    val comment: CommentJoinedLocalDto,
    val prompt: PromptJoinedLocalDto,
)
