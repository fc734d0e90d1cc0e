/*
 * Emits the view model's pending documents into this collector, and emits nothing while they are
 * null.
 */
package com.brivotor.app.connectiondetail.ui.documents

import app.documents.model.Document
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<Document>>.emitPendingDocuments(
  viewModel: ConnectionDocumentsViewModel
) {
  viewModel.pendingDocuments?.let { emit(it) }
}
