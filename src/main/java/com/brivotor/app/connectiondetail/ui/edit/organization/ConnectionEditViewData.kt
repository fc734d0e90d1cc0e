/*
 * Immutable state of the connection edit screen: name and notes inputs, plus loading, alert and
 * finished flags.
 */
package com.brivotor.app.connectiondetail.ui.edit.organization

import app.alert.AlertViewData

data class ConnectionEditViewData(
    val inputs: Inputs,
    val isLoading: Boolean,
    val alert: AlertViewData?,
    val isFinished: Boolean,
) {

    data class Inputs(
        val name: String,
        val notes: String,
    )
}
