// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.brivotor.app.share.ui

import com.brivotor.app.share.ui.forms.ShareAttachmentCellViewData
import com.brivotor.app.share.ui.forms.ShareIncomingViewData
import com.brivotor.android.getbusy.R
import com.brivotor.app.share.ui.ShareIncomingViewModel.UploadStatus
import app.connectiondetail.documents2.fromMimeType
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Turns the combined processing flag, attachment inputs, selected index and restriction flag into
 * one ShareIncomingViewData; invoke builds a fresh instance per call, copies the arguments in and
 * runs the body at once, returning the result without suspending.
 */
class ShareFilesViewDataStreamLambda(
    private val outer: ShareIncomingViewModel.Outputs,
    completion: Continuation<Any?>?
) : SuspendLambda(5, completion), Function5<Boolean, Triple<List<ShareAttachment>, Map<Int, String>, Map<Int, UploadStatus>>, Int, Boolean, Continuation<Any?>, Any?> {

    /** A transform for a combine; each emission runs on its own copy. */
    constructor(outer: ShareIncomingViewModel.Outputs) : this(outer, null)

    /**
     * Set by invoke before the body runs; combinedInputs is lateinit, so running the body on an
     * instance that invoke did not prepare throws.
     */
    private var isProcessing = false
    private lateinit var combinedInputs: Triple<List<ShareAttachment>, Map<Int, String>, Map<Int, UploadStatus>>
    private var selectedId: Int = 0
    private var isRestricted = false

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val viewModel = outer.viewModel
        val (attachments, itemNames, uploadStatuses) = combinedInputs

        // Multi-file mode needs not processing and at least two attachments: three files while
        // idle give true, while one file or any processing gives false.
        val isMultiFileSelection = ! isProcessing && attachments.size > 1

        val cells: List<ShareAttachmentCellViewData> = attachments.map { attachment ->
            val defaultName = attachment.name
            // An entry in itemNames for this index hides the display name (null); without one the
            // attachment's own name is shown.
            val displayedName = if (itemNames[attachment.index] == null) {
                defaultName
            } else {
                null
            }

            // Outside multi-file mode a cell gets the upper-cased file extension, e.g. pdf becomes
            // PDF, and expectedName only when not restricted; in multi-file mode it gets no
            // extension, expectedName false, and selected true only when its index equals
            // selectedId.
            ShareAttachmentCellViewData(
                index = attachment.index,
                name = displayedName,
                fileName = defaultName,
                expectedName = isMultiFileSelection.not() && isRestricted.not(),
                extension = isMultiFileSelection.takeIf { !it }?.let { attachment.file.extension.uppercase() },
                kind = attachment.mimeType.fromMimeType(),
                error = when (uploadStatuses[attachment.index]) {
                    UploadStatus.SUCCESS -> null
                    // The size-limit message formats the current maximum file size, falling back
                    // to 0 when the limits or their maximum are null.
                    UploadStatus.ABOVE_SIZE_LIMIT -> viewModel.uploadLimitsRepository.currentLimits().let {
                        viewModel.stringResolver.getString(R.string.share_incoming_attachment_error_above_size_limit, viewModel.fileNameResolver.formatSize(it?.maximumFileSize ?: 0L))
                    }

                    UploadStatus.UNSUPPORTED_FILE_TYPE -> viewModel.stringResolver.getString(R.string.share_incoming_attachment_error_unsupported_type)
                    // An index with no upload status shows no error.
                    null -> null
                },
                selected = if (isMultiFileSelection) selectedId == attachment.index else null
            )
        }

        // Processing drives metaInfo, the processing flag and the toolbar; the cell list shows
        // only in multi-file mode and the submit button only when not restricted.
        return ShareIncomingViewData(
            metaInfo = isProcessing,
            processing = isProcessing,
            isTextShare = false,
            text = null,
            isCellVisible = isMultiFileSelection,
            formTitleVisible = true,
            cells = cells,
            webLink = null,
            isToolbarVisible = isProcessing,
            isSubmitVisible = isRestricted.not(),
            expectedName = isRestricted
        )
    }

    override fun invoke(
        p1: Boolean, p2: Triple<List<ShareAttachment>, Map<Int, String>, Map<Int, UploadStatus>>, p3: Int, p4: Boolean, p5: Continuation<Any?>
    ): Any? {
        val continuation = ShareFilesViewDataStreamLambda(outer, p5)
        continuation.isProcessing = p1
        continuation.combinedInputs = p2
        continuation.selectedId = p3
        continuation.isRestricted = p4
        return continuation.invokeSuspend(Result.success(Unit))
    }
}
