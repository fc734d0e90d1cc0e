/*
 * Maps the text to the replacement input and the saving flag to the progress overlay.
 */
package com.brivotor.app.pelteren.ui.comments.edit

internal object ToolbarDataFactory {

    operator fun invoke(
        finalText: String?,
        isSaving: Boolean
    ) = EditCommentViewData(replacementInputText = finalText, showProgressOverlay = isSaving)

}
