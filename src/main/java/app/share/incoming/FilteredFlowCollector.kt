/*
 * Wraps a collector and passes on every upload result except those whose status is
 * TransferState.Completed, so completed results never reach the wrapped collector.
 */
package app.share.incoming

import app.documents.model.DocumentUploadResult
import app.upload.TransferState
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlowCollector(
    private val upstream: FlowCollector<DocumentUploadResult>
) : FlowCollector<DocumentUploadResult> {
    override suspend fun emit(value: DocumentUploadResult) {
        if (value.status !is TransferState.Completed<*>) {
            upstream.emit(value)
        }
    }
}
