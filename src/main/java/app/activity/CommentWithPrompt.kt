package app.activity

/**
 * A comment and its associated prompt.
 */
data class CommentWithPrompt(
    val comment: Comment,
    val prompt: Prompt
)
