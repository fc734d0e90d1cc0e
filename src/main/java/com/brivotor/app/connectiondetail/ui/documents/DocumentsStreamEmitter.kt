package com.brivotor.app.connectiondetail.ui.documents

import app.documents.model.Document
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentsStreamEmitter(private val viewModel: ConnectionDocumentsViewModel) {

    // Re-emits the last known documents, if any, before the stream goes on
    suspend fun emit(flowCollector: FlowCollector<List<Document>>) {
        // Emits nothing while no list has been stored yet; a null list is never sent downstream.
        viewModel.documents?.let { flowCollector.emit(it) }
    }
}
