/*
 * Unhides a connection in a coroutine on the view model's scope and reports nothing on success. If
 * the repository call throws, the error is logged with a fixed message supplier and a snackbar
 * shows a localized failure text.
 */
package com.brivotor.app.connectiondetail.ui.detail

import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.connections.model.Connection
import connectionlogs.connectionDetailLogger
import kotlinx.coroutines.launch
import app.snackbar.SnackbarMessage
import app.util.logConnectivityError

fun ConnectionDetailViewModel.unhideConnection(connection: Connection) {
    viewModelScope.launch {
        try {
            // Only the connection's key is passed to the repository.
            connectionsRepository.unhideConnection(connection.key)
        } catch (e: Throwable) {
            connectionDetailLogger.logConnectivityError(e, UnhideConnectionFailedMessage)
            snackbarHost.show(
                SnackbarMessage(
                    message = stringResolver.getString(R.string.connection_detail_snackbar_unhide_failed),
                    duration = -1,
                    null,
                    9
                ),
                null
            )
        }
    }
}
