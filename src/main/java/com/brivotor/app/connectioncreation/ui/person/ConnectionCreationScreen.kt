/*
 * Shows the person form with the scaffold's padding, and pushes each snackbar from the view data
 * into the given SnackbarHostState. All field edits, back clicks, image picks and phone changes go
 * straight to the caller's callbacks.
 */
package com.brivotor.app.connectioncreation.ui.person

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

@Composable
internal fun ConnectionCreationScreen(
    padding: PaddingValues,
    viewData: ConnectionCreationViewData,
    onEmailChanged: (String) -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onBackClicked: () -> Unit,
    onImageSelected: (Uri) -> Unit,
    onPhoneChanged: (String) -> Unit,
    snackbarHostState: SnackbarHostState,
    onSnackbarShown: (String) -> Unit,
) {
    // Show each new snackbar once and report it back
    LaunchedEffect(viewData.snackbar) {
        // The effect restarts whenever viewData.snackbar changes, and a null value ends it without
        // showing anything.
        val snackbar = viewData.snackbar ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(snackbar.text)
        // showSnackbar suspends until the snackbar is dismissed or times out, so the id is
        // reported only afterwards. If a new snackbar replaces this one first, the effect is
        // cancelled and this id is never reported.
        onSnackbarShown(snackbar.id)
    }

    PersonFields(
        viewData = viewData,
        onEmailChanged = onEmailChanged,
        onFirstNameChanged = onFirstNameChanged,
        onLastNameChanged = onLastNameChanged,
        onBackClicked = onBackClicked,
        onImageSelected = onImageSelected,
        onPhoneChanged = onPhoneChanged,
        modifier = Modifier.padding(padding),
    )
}
