package app.obrotia.model

import app.documents.model.DocumentUploadResult
import app.upload.TransferState
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that passes on only upload results whose status is not Completed.
 */
internal class FilteredUploadCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    
    /**
     * The unchecked cast assumes every value is a DocumentUploadResult; any other T throws
     * ClassCastException here.
     */
    override suspend fun emit(value: T) {
        val result = value as DocumentUploadResult
        
        // Completed results are dropped, so downstream only sees in-progress and other
        // non-completed states.
        if (result.status !is TransferState.Completed) {
            downstream.emit(value)
        }
    }
}
