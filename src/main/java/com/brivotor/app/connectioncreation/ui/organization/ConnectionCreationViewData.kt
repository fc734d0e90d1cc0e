/*
 * Screen state: the form's name and notes text, a loading flag, an optional alert and an optional
 * finish outcome.
 */
package com.brivotor.app.connectioncreation.ui.organization

import app.alert.AlertViewData

data class ConnectionCreationViewData(
    val inputs: Inputs,
    val showLoadingOverlay: Boolean,
    val alert: AlertViewData?,
    val finishState: ConnectionCreationFinishState?,
) {
    data class Inputs(
        val name: String,
        val notes: String,
    )
}
