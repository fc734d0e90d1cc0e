/*
 * Shows the pending snackbar, then reports its id through onMessage. It does nothing when there is
 * no snackbar.
 */
package com.brivotor.app.connectioncreation.ui.person

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState

suspend fun SubmitEffect(
    state: ConnectionCreationViewData,
    snackbarHostState: SnackbarHostState,
    onMessage: (String) -> Unit,
) {
    val message = state.snackbar ?: return
    snackbarHostState.showSnackbar(
        message = message.text,
        actionLabel = message.actionText,
        duration = SnackbarDuration.Long,
    )

    // showSnackbar suspends until the snackbar is dismissed, so the id is reported only after
    // that.
    onMessage(message.id)
}
