/*
 * Alert confirm callback for hiding a contact: it first reports a done event with the connection's
 * parameters, then starts the hide work in the view model's coroutine scope.
 */
package com.brivotor.app.connectiondetail.ui.detail

import androidx.lifecycle.viewModelScope
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.connections.model.Connection
import tracking.connectionParameters
import kotlinx.coroutines.launch

internal class ContactHideDoneClick(
  private val inputs: ConnectionDetailViewModel.Inputs,
  private val connection: Connection,
) : (AlertViewData) -> Unit {
  override fun invoke(it: AlertViewData) {
    inputs.viewModel.analyticsReporter.trackEvent(
      AnalyticsEvent(
        analyticsEvent = "contactHideDone_click",
        params = connection.connectionParameters(),
      )
    )
    // Launching in viewModelScope lets invoke return at once, and the hide is cancelled if the
    // view model is cleared.
    inputs.viewModel.viewModelScope.launch {
      performHideConnection(inputs.viewModel, connection)
    }
  }
}
