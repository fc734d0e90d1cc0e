/*
 * Renders an organization edit form with Compose. EditOrganizationScreen collects the view model's
 * toolbar and view-data flows as state and passes them, with the view model's event handlers, to
 * EditOrganizationScaffold. The scaffold draws a top bar with close and submit buttons, the form
 * body and, while loading, an overlay. OrganizationFormContent shows a name field and a notes
 * field, each with a character counter, plus an alert dialog whenever the view data carries one.
 * Data flows one way: typed text goes to the view model's events, and the fields show only what
 * the view-data flow emits back.
 */
package com.brivotor.app.connectiondetail.ui.edit.organization

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import components.WorkiroTopAppBar
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectiondetail.ui.edit.organization.ConnectionEditViewData.Inputs as ConnectionEditInputs
import app.photo.AlertCallbacks
import app.photo.AlertDialogContent
import components.LoadingOverlay
import androidx.compose.material.MaterialTheme as AppThemeTokens
import theme.AppTheme
import theme.extended
import theme.mediumEmphasis as withMediumEmphasis
import connectionedit.ToolbarViewData

@Composable
fun EditOrganizationScreen(
    viewModel: ConnectionEditViewModel,
    onUpClick: () -> Unit,
    onFinished: () -> Unit,
) {
    val outputs = viewModel.outputs
    // The initial value is used until the toolbar flow emits. It is built with its single argument
    // false.
    val toolbar by outputs.toolbar.collectAsState(initial = ToolbarViewData(false))
    // Until the view-data flow emits, this initial value draws a blank form with empty name and
    // notes.
    val viewData by outputs.viewData.collectAsState(
        initial = ConnectionEditViewData(ConnectionEditInputs("", ""), false, null, false),
    )
    val events = viewModel.events
    // remember(events) keeps the same submit function reference across recompositions while the
    // events instance stays the same. The other handlers are bound references created on each
    // composition.
    val onSubmitClick = remember(events) { events::onSubmitClicked }
    EditOrganizationScaffold(
        toolbar = toolbar,
        viewData = viewData,
        onUpClick = onUpClick,
        onFinished = onFinished,
        onSubmitClick = onSubmitClick,
        onNameChange = events::nameChanged,
        onNotesChange = events::notesChanged,
        onAlertDismiss = events::onAlertDismissed,
    )
}

@Composable
internal fun EditOrganizationScaffold(
    toolbar: ToolbarViewData,
    viewData: ConnectionEditViewData,
    onUpClick: () -> Unit,
    onFinished: () -> Unit,
    onSubmitClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onNotesChange: (String) -> Unit,
    onAlertDismiss: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Once the edit has been completed the screen only reports back and draws nothing.
    if (viewData.isFinished) {
        // The call happens during composition, so it can run again on every recomposition while
        // isFinished stays true. Returning here skips AppTheme, the Scaffold and the overlay
        // entirely.
        onFinished()
        return
    }
    // The Scaffold and the loading overlay both sit inside this theme, so both read the same color
    // and typography tokens.
    AppTheme {
        Scaffold(
            modifier = modifier,
            topBar = {
                WorkiroTopAppBar(
                    title = { Text(text = stringResource(R.string.edit_organization)) },
                    navigationIcon = {
                        IconButton(onClick = onUpClick) {
                            Icon(
                                imageVector = Icons.Default.Clear,
                                contentDescription = stringResource(R.string.close),
                            )
                        }
                    },
                    actions = {
                        TextButton(
                            onClick = onSubmitClick,
                            enabled = toolbar.isSubmitEnabled,
                        ) {
                            Icon(
                                imageVector = Icons.Default.Done,
                                contentDescription = stringResource(R.string.edit_create),
                            )
                        }
                    },
                )
            },
        ) { padding ->
            OrganizationFormContent(
                viewData = viewData,
                onNameChanged = onNameChange,
                onNotesChanged = onNotesChange,
                onAlertDismiss = onAlertDismiss,
                modifier = Modifier.padding(padding),
            )
        }
        // The overlay is composed after the Scaffold and reuses the caller's modifier rather than
        // the padded one.
        if (viewData.isLoading) {
            LoadingOverlay(modifier = modifier)
        }
    }
}

@Composable
internal fun OrganizationFormContent(
    viewData: ConnectionEditViewData,
    onNameChanged: (String) -> Unit,
    onNotesChanged: (String) -> Unit,
    onAlertDismiss: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // inputs supplies the name and notes strings shown in the two fields and counted below them.
    val organization = viewData.inputs
    Column(
        modifier = modifier.padding(top = 24.dp).padding(horizontal = 16.dp).fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The avatar is decorative, so its content description is null and screen readers skip
            // it.
            Icon(
                painter = painterResource(R.drawable.ic_organization_avatar),
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                tint = AppThemeTokens.colors.extended.iconTint,
            )
        }
        // Each keystroke is sent to onNameChanged, but the shown value comes only from viewData.
        // The text therefore changes only once the view model emits the new inputs.
        TextField(
            value = organization.name,
            onValueChange = onNameChanged,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            placeholder = { Text(text = stringResource(R.string.organization_name)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            singleLine = true,
        )
        // The counter does not truncate input. For example, 251 characters shows "251/250" in the
        // error color, while exactly 250 stays in the medium-emphasis onSurface color.
        Text(
            text = "${organization.name.length}/250",
            modifier = Modifier.padding(top = 4.dp, end = 16.dp, bottom = 0.dp).align(Alignment.End),
            color = if (organization.name.length > 250) {
                AppThemeTokens.colors.error
            } else {
                AppThemeTokens.colors.onSurface.withMediumEmphasis()
            },
            style = AppThemeTokens.typography.caption,
        )
        // The notes field uses a floating label instead of a placeholder. It is also limited to a
        // single line and capitalizes words.
        TextField(
            value = organization.notes,
            onValueChange = onNotesChanged,
            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
            label = { Text(text = stringResource(R.string.organization_notes)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            singleLine = true,
        )
        // This counter follows the same rule with a limit of 500: 501 characters turns it to the
        // error color. Its bottom padding of 32dp is the end spacing of the form.
        Text(
            text = "${organization.notes.length}/500",
            modifier = Modifier.padding(top = 4.dp, end = 16.dp, bottom = 32.dp).align(Alignment.End),
            color = if (organization.notes.length > 500) {
                AppThemeTokens.colors.error
            } else {
                AppThemeTokens.colors.onSurface.withMediumEmphasis()
            },
            style = AppThemeTokens.typography.caption,
        )
    }
    // The dialog is composed outside the Column, so the Column's padding does not apply to it.
    // Cancel, positive and negative all call onAlertDismiss, so every way out of the dialog has
    // the same effect on the view model.
    viewData.alert?.let {
        AlertDialogContent(
            alert = it,
            callbacks =
                AlertCallbacks(
                    cancelled = onAlertDismiss,
                    positiveClick = onAlertDismiss,
                    negativeClick = onAlertDismiss,
                ),
        )
    }
}
