/*
 * Pairs one joined comment with one joined prompt, and neither of them may be null.
 */
package app.dto

data class CommentWithPromptLocalDto(
    @JvmField
    val comment: CommentJoinedLocalDto,
    @JvmField
    val prompt: PromptJoinedLocalDto,
)
