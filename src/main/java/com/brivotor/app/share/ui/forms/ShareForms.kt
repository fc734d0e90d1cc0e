package com.brivotor.app.share.ui.forms

import app.connectiondetail.documents2.DocumentFileKind
import app.pelteren.attachments.WebLinkCellViewData
import com.brivotor.app.share.ui.ShareAttachmentCellViewData
import com.brivotor.app.share.ui.ShareIncomingViewData

// The share screen's form and file cell made with their fields under the names the form builders
// (ShareFilesViewDataStreamLambda, ShareTextViewDataStreamLambda, ShareUrlViewDataReference) give
// them. They stand apart from the screen's package, where these names are the types themselves.

/** A file cell, with its fields under the names the file form's builder gives them. */
fun ShareAttachmentCellViewData(
    index: Int,
    name: String?,
    fileName: String?,
    expectedName: Boolean,
    extension: String?,
    kind: DocumentFileKind,
    error: String?,
    selected: Boolean?,
): ShareAttachmentCellViewData = app.share.incoming.ShareAttachmentCellViewData(
    index = index,
    nameText = name,
    originalName = fileName.orEmpty(),
    isNameEditable = expectedName,
    fileType = extension,
    fileKind = kind,
    errorMessage = error,
    isSelected = selected,
)

/** The form's state, with its fields under the names the form builders give them. */
fun ShareIncomingViewData(
    metaInfo: Boolean?,
    processing: Boolean,
    isTextShare: Boolean,
    text: String?,
    isCellVisible: Boolean,
    formTitleVisible: Boolean,
    cells: List<ShareAttachmentCellViewData>,
    webLink: WebLinkCellViewData?,
    isToolbarVisible: Boolean,
    isSubmitVisible: Boolean,
    expectedName: Boolean,
): ShareIncomingViewData = app.share.incoming.ShareIncomingViewData(
    taskModeEnabled = metaInfo,
    isTitleCardVisible = processing,
    isCommentsCardVisible = isTextShare,
    commentsText = text,
    isAttachmentsSingleSelection = isCellVisible,
    isAttachmentsCardVisible = formTitleVisible,
    attachments = cells,
    webLink = webLink,
    isMoreCardVisible = isToolbarVisible,
    isInputEnabled = isSubmitVisible,
    showLoadingOverlay = expectedName,
)
