package com.brivotor.app.projects.ui.detail

import app.connectiondetail.documents2.DocumentSourceType

/**
 * File action.
 */
internal fun FileAction(
    onDismiss: () -> Unit,
    onSourceSelected: (DocumentSourceType) -> Unit
): () -> Unit = {
    onDismiss()
    onSourceSelected(DocumentSourceType.FILE)
}
