/*
 * Hosts snackbars from the given state, so messages shown through that state appear here.
 */
package com.brivotor.app.connectioncreation.ui.person

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun SnackbarHostContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
}
