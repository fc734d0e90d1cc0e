/*
 * Builds the share form's view data as a flow, picking its inputs by the kind of content shared.
 * Files combine editability, the attachment state, the pending selection stream and the upload
 * flag. Text combines the comment with the upload flag. A URL combines its link metadata with the
 * upload flag. Each branch maps its inputs through a function built from the outputs.
 */
package app.share.incoming

import com.brivotor.app.share.ui.OutputsCombiner
import com.brivotor.app.share.ui.ShareFilesViewDataStreamLambda
import com.brivotor.app.share.ui.ShareIncomingViewModel
import com.brivotor.app.share.ui.ShareTextViewDataStreamLambda
import com.brivotor.app.share.ui.ShareUrlViewDataReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

private class ShareTypeFlow(
    private val outputs: ShareIncomingViewModel.Outputs,
    private val model: ShareIncomingViewModel,
) {
    suspend fun collectFlow(collector: FlowCollector<ShareIncomingUiViewData>, shareType: ShareType) {
        val flow =
            when (shareType) {
                is ShareFiles -> {
                    val key1 = model.isEditable
                    // The URIs, titles and statuses are merged first through OutputsCombiner, and
                    // the outer combine takes that single value as its second input.
                    val key2 = combine(
                        model.attachmentUris,
                        model.attachmentTitles,
                        model.attachmentStatuses,
                        OutputsCombiner,
                    )
                    val key3 = app.share.incoming.ShareFilesViewDataStream(model.pendingSelection)
                    val key4 = model.isUploading
                    combine(key1, key2, key3, key4, ShareFilesViewDataStreamLambda(outputs))
                }

                is ShareText -> {
                    // Only the comment and the upload flag are live here. The shared text reaches
                    // the lambda as a fixed value.
                    combine(
                        model.commentText,
                        model.isUploading,
                        ShareTextViewDataStreamLambda(outputs, shareType),
                    )
                }

                is ShareUrl -> {
                    // Metadata is requested for a one-element list holding just this URL. The
                    // result is recombined with the upload flag whenever either changes.
                    val key1 =
                        model.attachmentValidator.linkMetadataFlow(listOf(shareType.url)).ShareUrlViewDataStream(shareType).combine(
                            model.isUploading,
                            ShareUrlViewDataReference(outputs),
                        )
                    key1
                }
            }
        // Returns only when the chosen combine completes, which happens once all its inputs
        // complete.
        collector.emitAll(flow)
    }
}

/** The share screen's form for [shareType], as [ShareTypeFlow] builds it. */
fun shareTypeViewData(outputs: ShareIncomingViewModel.Outputs, shareType: ShareType): Flow<ShareIncomingUiViewData> = flow {
    ShareTypeFlow(outputs, outputs.model).collectFlow(this, shareType)
}
