/*
 * Display state for one shared attachment cell. When the edited name is blank, originalName is
 * used in its place.
 */
package app.share.incoming

import app.connectiondetail.documents2.DocumentFileKind

data class ShareAttachmentCellViewData(
    @JvmField
    val index: Int,
    val nameText: String?,
    val originalName: String,
    val isNameEditable: Boolean,
    val fileType: String?,
    val fileKind: DocumentFileKind,
    val errorMessage: String?,
    val isSelected: Boolean?
)
