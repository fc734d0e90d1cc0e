/*
 * Handles a failure by logging the throwable with a fixed message. It then emits an error view
 * state whose text is the resolved connection-load-issues string resource.
 */
package com.brivotor.app.connectiondetail.ui.documents

import app.logging3.error
import com.brivotor.android.getbusy.R
import connection.ConnectionDetailLogs
import app.views.ViewState
import app.connectiondetail.documents.ConnectionDocumentsViewData
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ViewState<ConnectionDocumentsViewData>>.emitViewStateError(
  error: Throwable,
  viewModel: ConnectionDocumentsViewModel,
) {
  ConnectionDetailLogs.connectionDetailLogger.error(error) {
    "Failed to observe prompts for connection"
  }
  emit(
    ViewState.Error(
      viewModel.stringResolver.getString(
        R.string.connection_detail_error_message_connection_load_issues
      )
    )
  )
}
