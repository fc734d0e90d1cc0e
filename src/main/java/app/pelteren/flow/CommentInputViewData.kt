/*
 * Immutable value that holds a comment input's visibility, its placeholder text and its control
 * flags.
 */
package app.pelteren.flow

public data class CommentInputViewData(

    val isVisible: Boolean,
    val placeholderText: String,
    val showSendButton: Boolean,
    val showAttachButton: Boolean,
    val isInputEnabled: Boolean

)
