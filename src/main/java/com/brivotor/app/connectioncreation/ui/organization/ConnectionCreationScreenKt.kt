/*
 * Renders a form for creating an organization connection, bound to a view model that exposes
 * outputs and inputs. ConnectionCreationScreen collects the toolbar and view-data flows into
 * Compose state, starting from placeholder values, and passes them to ConnectionCreationContent.
 * It also passes method references to the view model's input handlers. ConnectionCreationContent
 * builds the top bar with title, up button and Done action, and hands the name and notes fields,
 * their length counters and any alert to OrganizationFields. When the view data carries a finish
 * state, the form is replaced by a single callback to the caller.
 */
package com.brivotor.app.connectioncreation.ui.organization

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectioncreation.ui.organization.ConnectionCreationViewData.Inputs as ConnectionCreationInputs
import com.brivotor.app.connectioncreation.ui.organization.ConnectionCreationViewData
import com.brivotor.app.connectioncreation.ui.organization.ConnectionCreationFinishState
import com.brivotor.app.connectioncreation.ui.organization.OrganizationConnectionCreationViewModel
import app.photo.AlertCallbacks
import app.photo.AlertDialogContent
import components.LoadingOverlay
import c7.ToolbarViewData
import theme.AppTheme as WorkiroTheme
import components.WorkiroTopAppBar
import theme.extended
import theme.mediumEmphasis

@Composable
internal fun ConnectionCreationScreen(
    viewModel: OrganizationConnectionCreationViewModel,
    onUpClick: () -> Unit,
    onFinished: (ConnectionCreationFinishState) -> Unit
) {

    // Until the toolbar flow emits, the title shows no subtitle and Done is disabled, so nothing
    // can be submitted before the view model reports that creation is allowed.
    val toolbar by viewModel.outputs.toolbar.collectAsState(
        ToolbarViewData(subtitleText = null, isCreateEnabled = false)
    )
    // The initial view data is an empty form with no overlay, finish state or alert; despite its
    // name, inputs here holds the whole view data, not only its Inputs part.
    val inputs by viewModel.outputs.viewData.collectAsState(
        ConnectionCreationViewData(
            inputs = ConnectionCreationInputs(name = "", notes = ""),
            showLoadingOverlay = false,
            finishState = null,
            alert = null
        )
    )
    val actions = viewModel.inputs
    // Keying remember on actions keeps one function reference across recompositions while the
    // inputs object stays the same, so Done gets a stable onClick; the other handlers below are
    // new references on each recomposition.
    val onCreateClicked = remember(actions) {
        actions::onCreateClicked
    }


    // Content receives only values and callbacks, never the view model itself, so everything below
    // depends solely on these parameters.
    ConnectionCreationContent(
        toolbar = toolbar,
        state = inputs,
        onUpClick = onUpClick,
        onFinished = onFinished,
        onCreateClick = onCreateClicked,
        onNameChanged = actions::nameChanged,
        onNotesChanged = actions::notesChanged,
        onAlertDismissed = actions::onAlertDismissed
    )
}

@Composable
internal fun ConnectionCreationContent(
    toolbar: ToolbarViewData,
    state: ConnectionCreationViewData,
    onUpClick: () -> Unit,
    onFinished: (ConnectionCreationFinishState) -> Unit,
    onCreateClick: () -> Unit,
    onNameChanged: (String) -> Unit,
    onNotesChanged: (String) -> Unit,
    onAlertDismissed: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Once the view data carries a finish state, the finish callback runs once and the form is not
    // drawn.
    state.finishState?.let { finishState ->
        LaunchedEffect(finishState) { onFinished(finishState) }
        // Returning here skips the theme, scaffold and overlay entirely; the effect keyed on
        // finishState reruns only if a different finish state arrives.
        return
    }

    WorkiroTheme {
        Scaffold(
            modifier = modifier,
            topBar = {
                WorkiroTopAppBar(
                    title = {
                        val subtitleText = toolbar.subtitleText
                        if (subtitleText == null) {
                            // Without a subtitle the title is a single line; otherwise the same
                            // title is stacked above the subtitle in caption style.
                            Text(
                                text = stringResource(id = R.string.connection_creation_title)
                            )
                        } else {
                            Column {
                                Text(
                                    text = stringResource(id = R.string.connection_creation_title)
                                )
                                Text(
                                    text = subtitleText,
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = onUpClick) {
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = stringResource(
                                    id = R.string.navigation_navigate_up_content_description
                                )
                            )
                        }
                    },
                    actions = {
                        TextButton(
                            onClick = onCreateClick,
                            enabled = toolbar.isCreateEnabled
                        ) {
                            // Done is clickable only while toolbar.isCreateEnabled is true, and it
                            // calls onCreateClick with no checks of its own on the name or notes.
                            Text(text = stringResource(id = R.string.connection_creation_done))
                        }
                    }
                )
            }
        ) { paddingValues ->
            OrganizationFields(
                state = state,
                onNameChanged = onNameChanged,
                onNotesChanged = onNotesChanged,
                onAlertDismissed = onAlertDismissed,
                modifier = Modifier.padding(paddingValues)
            )
        }
        // The overlay is emitted after the Scaffold and receives the same modifier the caller gave
        // the Scaffold.
        if (state.showLoadingOverlay) {
            LoadingOverlay(modifier = modifier)
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun OrganizationFields(
    state: ConnectionCreationViewData,
    onNameChanged: (String) -> Unit,
    onNotesChanged: (String) -> Unit,
    onAlertDismissed: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembering the requester keeps one instance attached to the name field across
    // recompositions, which the effect at the end of this function relies on.
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = modifier
            .padding(top = 24.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_organization_avatar),
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                tint = MaterialTheme.colors.extended.avatarTint
            )
        }
        // The field shows state.inputs.name and forwards every edit to onNameChanged unfiltered,
        // so typed text appears only once the view model emits it back; the field itself sets no
        // length cap.
        OutlinedTextField(
            value = state.inputs.name,
            onValueChange = onNameChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .focusRequester(focusRequester),
            placeholder = {
                Text(text = stringResource(id = R.string.connection_creation_name_placeholder))
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )
        // For a 251-character name the counter reads "251/250" in the error color, while at
        // exactly 250 it stays medium emphasis; the limit is only displayed, and typing past it is
        // still possible.
        val inputs = state.inputs
        // Length counter, shown in the error color once the name exceeds 250 characters
        Text(
            text = "${inputs.name.length}/250",
            modifier = Modifier
                .padding(top = 4.dp, end = 16.dp, bottom = 0.dp)
                .align(Alignment.End),
            color = if (inputs.name.length > 250) {
                MaterialTheme.colors.error
            } else {
                MaterialTheme.colors.onSurface.mediumEmphasis()
            },
            style = MaterialTheme.typography.caption
        )
        // Notes is also single-line, capitalizes sentences instead of words, and uses a floating
        // label where the name field uses a placeholder.
        OutlinedTextField(
            value = inputs.notes,
            onValueChange = onNotesChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            label = {
                Text(text = stringResource(id = R.string.connection_creation_notes_label))
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )
        // With 500 characters the counter reads "500/500" in medium emphasis, and at 501 it
        // switches to the error color; its 32dp bottom padding leaves space under the last
        // element.
        val notes = inputs.notes
        // Length counter, shown in the error color once the notes exceed 500 characters
        Text(
            text = "${notes.length}/500",
            modifier = Modifier
                .padding(top = 4.dp, end = 16.dp, bottom = 32.dp)
                .align(Alignment.End),
            color = if (notes.length > 500) {
                MaterialTheme.colors.error
            } else {
                MaterialTheme.colors.onSurface.mediumEmphasis()
            },
            style = MaterialTheme.typography.caption
        )
    }
    // The dialog is emitted outside the Column, and the positive, negative and cancel outcomes all
    // call onAlertDismissed, so the view model receives the same event whichever way the alert is
    // closed.
    state.alert?.let { alert ->
        AlertDialogContent(
            alert = alert,
            callbacks = AlertCallbacks(
                positiveClick = onAlertDismissed,
                negativeClick = onAlertDismissed,
                cancelled = onAlertDismissed
            )
        )
    }
    // The controller is read during composition and can be null, hence the safe call when showing
    // the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Focus the name field and open the keyboard when the form first appears
    LaunchedEffect(true) {
        // Because the effect is keyed on a constant, focus and keyboard are requested only when
        // OrganizationFields enters composition, not on later recompositions; the name field is
        // already composed with this requester attached.
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
