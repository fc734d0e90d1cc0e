/*
 * Holds the UI state for connection creation: the form inputs, flags for the email tick and
 * loading overlay, and any pending alert, snackbar or finish outcome.
 */
package com.brivotor.app.connectioncreation.ui.person

import app.alert.AlertViewData
import app.snackbar.SnackbarMessage

data class ConnectionCreationViewData(
    val inputs: Inputs,
    val isEmailValidTickVisible: Boolean,
    val showLoadingOverlay: Boolean,
    val alert: AlertViewData?,
    val snackbar: SnackbarMessage?,
    val finishState: ConnectionCreationNavigation?,
) {
    data class Inputs(
        val firstName: String,
        val lastName: String,
        val email: String,
    )
}
