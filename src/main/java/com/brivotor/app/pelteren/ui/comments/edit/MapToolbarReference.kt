/*
 * Save is enabled only while not saving and the text is non-null and differs from the configured
 * initial text.
 */
package com.brivotor.app.pelteren.ui.comments.edit

internal fun mapToolbar(
    finalText: String?,
    isSaving: Boolean,
    configuration: EditCommentViewModel.Configuration
) = ToolbarViewData(
    isSaveEnabled = !isSaving &&
            finalText != null && finalText != configuration.initialText
)
