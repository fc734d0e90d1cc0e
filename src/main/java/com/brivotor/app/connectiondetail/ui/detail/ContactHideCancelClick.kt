/*
 * Alert cancel callback for hiding a contact: it only reports an analytics event tagged with the
 * connection's parameters and hides nothing.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.connections.model.Connection
import tracking.connectionParameters

internal class ContactHideCancelClick(
  private val viewModel: ConnectionDetailViewModel,
  private val connection: Connection,
) : (AlertViewData) -> Unit {
  /**
   * The alert data is unused; only the captured connection shapes the event.
   */
  override fun invoke(p1: AlertViewData) {
    viewModel.analyticsReporter.trackEvent(
      AnalyticsEvent(
        analyticsEvent = "contactHideCancel_click",
        params = connection.connectionParameters(),
      )
    )
  }
}
