/*
 * Click callback for the filters entry: logs a click event, then asks the view model to navigate
 * to filters.
 */
package com.brivotor.app.connections.ui

import app.analytics2.AnalyticsEvent

class FiltersClickHandler(
    private val inputs: ConnectionsViewModel.Inputs
) : () -> Unit {

    override fun invoke() {
        inputs.viewModel.analyticsReporter.trackEvent(AnalyticsEvent("contactsFiltersNav_click", emptyMap()))
        inputs.viewModel.events.send(ConnectionsEvent.NavigateToFilters)
    }
}
