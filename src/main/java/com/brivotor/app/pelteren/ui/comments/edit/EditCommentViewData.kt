package com.brivotor.app.pelteren.ui.comments.edit

/**
 * The edit screen's content: text to put into the input (null leaves the typed text alone) and
 * whether the progress overlay shows.
 */
data class EditCommentViewData(
    val replacementInputText: String?,
    val showProgressOverlay: Boolean
)

/**
 * The edit screen's toolbar: whether its save item is enabled.
 */
data class ToolbarViewData(
    val isSaveEnabled: Boolean
)
