/*
 * Stores each document list received from the stream on the view model.
 */
package com.brivotor.app.connectiondetail.ui.documents

import app.documents.model.Document

internal class DocumentsStreamCollector(private val viewModel: ConnectionDocumentsViewModel) {

    suspend fun collect(it: List<Document>) {
        viewModel.documents = it
    }
}
