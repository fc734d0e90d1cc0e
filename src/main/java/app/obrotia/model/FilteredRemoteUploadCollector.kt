package app.obrotia.model

import app.documents.model.DocumentUploadResult
import app.upload.TransferState
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that passes on only remote upload results whose status is not Completed.
 */
internal class FilteredRemoteUploadCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    
    override suspend fun emit(value: T) {
        // The unchecked cast assumes every value is a DocumentUploadResult; any other type fails
        // with ClassCastException.
        val result = value as DocumentUploadResult
        
        // Completed results are swallowed here; they were already handled upstream in onEach.
        if (result.status !is TransferState.Completed) {
            downstream.emit(value)
        }
    }
}
