package com.brivotor.app.projects.ui.detail

import app.connectiondetail.documents2.DocumentSourceType

/**
 * Camera video action.
 */
internal fun CameraVideoAction(
    onDismiss: () -> Unit,
    onSourceSelected: (DocumentSourceType) -> Unit
): () -> Unit = {
    onDismiss()
    onSourceSelected(DocumentSourceType.CAMERA_VIDEO)
}
