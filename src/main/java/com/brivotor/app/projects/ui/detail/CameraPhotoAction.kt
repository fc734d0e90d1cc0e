package com.brivotor.app.projects.ui.detail

import app.connectiondetail.documents2.DocumentSourceType

/**
 * Camera photo action.
 */
private fun cameraPhotoAction(
    onDismiss: () -> Unit,
    onSourceSelected: (DocumentSourceType) -> Unit
): () -> Unit = {
    onDismiss()
    onSourceSelected(DocumentSourceType.CAMERA_PHOTO)
}
