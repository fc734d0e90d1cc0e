/*
 * Routes the connection detail toolbar's items. The create item opens a popup of creation choices,
 * the profile item goes to the view model's inputs, and the hide item passes the current
 * connection to onHideActionClicked. Unhiding happens at once; hiding waits for an alert whose
 * buttons carry the connection. Both are tracked as analytics events before anything else happens.
 */
package com.brivotor.app.connectiondetail.ui.detail

import android.view.MenuItem
import android.widget.PopupMenu
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.connections.model.Connection
import app.connections.model.PersonConnection
import app.snackbar.SnackbarMessage
import com.brivotor.android.getbusy.R
import popups.PopupItemListener
import tracking.connectionParameters

/*
 * The connection detail toolbar's actions besides edit: create a task or note with the connection or upload a document,
 * view its profile, hide or unhide it.
 */

/** Handles a toolbar item of the connection detail screen; false for an item it does not know. */
fun ConnectionDetailActivity.onToolbarItemClicked(item: MenuItem): Boolean = when (item.itemId) {
    R.id.toolbarConnectionDetailCreatePrompt -> {
        // The popup opens under the tapped action (the toolbar view with the item's id).
        val popup = PopupMenu(this, findViewById(item.itemId) ?: binding.activityConnectionDetailToolbar)
        popup.menuInflater.inflate(R.menu.popup_connection_detail_create, popup.menu)
        // Task, note, or an upload that opens in document creation, related to this connection.
        popup.setOnMenuItemClickListener(PopupItemListener(2, this)::onMenuItemClick)
        popup.show()
        true
    }
    R.id.toolbarConnectionDetailProfile -> {
        viewModel.inputs.viewContactProfile()
        true
    }
    R.id.toolbarConnectionDetailHide -> {
        // While the connection flow has no value yet, nothing happens, but the click still counts
        // as handled.
        viewModel.connectionFlow.value?.let(viewModel::onHideActionClicked)
        true
    }
    else -> false
}

/**
 * A hidden connection is unhidden at once; any other is hidden after the user confirms. An invited
 * person who is still active has no hide action.
 */
fun ConnectionDetailViewModel.onHideActionClicked(connection: Connection) {
    // An invited connection that is not archived returns here, before any analytics event or
    // alert. Once it is archived, it goes on to the hidden check below.
    if (connection is PersonConnection && connection.isUserInvited && !connection.isArchived) return
    if (connection.isHidden) {
        // The event is tracked before the unhide starts, so it is recorded whatever the unhide's
        // outcome.
        analyticsReporter.trackEvent(AnalyticsEvent("contactUnhide_click", connection.connectionParameters()))
        unhideConnection(connection)
    } else {
        analyticsReporter.trackEvent(AnalyticsEvent("contactHide_click", connection.connectionParameters()))
        // Hiding waits for the positive button. Each callback receives the inputs or the view
        // model together with the connection.
        alertPresenter.show(
            AlertViewData(
                title = stringResolver.getString(R.string.connection_detail_hide_alert_title),
                message = stringResolver.getString(R.string.connection_detail_hide_alert_message),
                negativeActionText = stringResolver.getString(R.string.alert_action_cancel),
                positiveActionText = stringResolver.getString(R.string.alert_action_okay),
            ),
            onPositiveClicked = ContactHideDoneClick(inputs, connection),
            onNegativeClicked = ContactHideCancelClick(this, connection),
        )
    }
}

/** An analytics event by the names the hide alert's callbacks give it. */
fun AnalyticsEvent(analyticsEvent: String, params: Map<String, String?>): AnalyticsEvent =
    AnalyticsEvent(name = analyticsEvent, parameters = params)

/** Hides the connection (a failure shows a snackbar). */
fun performHideConnection(viewModel: ConnectionDetailViewModel, connection: Connection) =
    viewModel.inputs.hideConnection(connection)

/**
 * Exposes connectionRepository under the plural name that callers use.
 */
val ConnectionDetailViewModel.connectionsRepository get() = connectionRepository

/** A snackbar message; [defaultsMask] (which arguments were left at their defaults) is not needed here. */
fun SnackbarMessage(message: String, duration: Int, actionText: String?, defaultsMask: Int): SnackbarMessage =
    SnackbarMessage(text = message, duration = duration, actionText = actionText)
