/*
 * Holds immutable screen state for editing a person connection: the entered text, an optional
 * avatar and alert, and flags for email, loading and completion.
 */
package com.brivotor.app.connectiondetail.ui.edit.person

import app.alert.AlertViewData
import app.avatar.AvatarData

data class ConnectionEditViewData(
    val inputs: Inputs,
    val avatar: AvatarData?,
    val isEmailVisible: Boolean,
    val isEmailInvalid: Boolean,
    val isLoading: Boolean,
    val alert: AlertViewData?,
    val isFinished: Boolean,
) {
    data class Inputs(
        val firstName: String,
        val lastName: String,
        val email: String,
    )
}
