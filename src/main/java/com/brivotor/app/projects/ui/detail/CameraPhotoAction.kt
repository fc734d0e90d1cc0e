package com.brivotor.app.projects.ui.detail

import app.connectiondetail.documents2.DocumentSourceType

/**
 * Camera photo action.
 */
internal fun CameraPhotoAction(
    onDismiss: () -> Unit,
    onSourceSelected: (DocumentSourceType) -> Unit
): () -> Unit = {
    onDismiss()
    onSourceSelected(DocumentSourceType.CAMERA_PHOTO)
}
