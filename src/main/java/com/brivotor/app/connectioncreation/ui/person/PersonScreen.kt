/*
 * Renders a form for creating a person connection, with first name, last name and email fields and
 * a button that imports from the device contacts. PersonScreen collects toolbar and form state
 * from the view model's outputs and passes them to PersonContent, along with callbacks bound to
 * the view model's inputs. PersonContent either hands a finish state to the caller or draws a
 * Scaffold with the toolbar, the fields and a snackbar host. PersonFields runs the read-contacts
 * permission request and the contact picker, and shows an alert dialog that mixes alerts from the
 * view model with permission alerts it creates itself. Snackbars and alerts report their ids back
 * through the input callbacks.
 */
package com.brivotor.app.connectioncreation.ui.person

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.brivotor.android.getbusy.R

import com.brivotor.libraries.permissions.api.Permission
import com.brivotor.libraries.permissions.api.PermissionStatus
import com.brivotor.libraries.permissions.api.rememberPermissionState

import app.alert.AlertViewData
import app.photo.AlertCallbacks
import app.photo.AlertDialogContent
import app.photo.SectionDivider
import androidx.compose.material.MaterialTheme
import d7.ToolbarViewData
import app.theme2.ThemedContent
import theme.extended
import theme.mediumEmphasis

@Composable
fun PersonScreen(
    viewModel: PersonConnectionCreationViewModel,
    onUpClick: () -> Unit,
    onFinished: (ConnectionCreationNavigation) -> Unit
) {
    val outputs = viewModel.outputs
    // Initial values let the first frame render before either flow emits. The form starts with
    // three empty inputs, both flags false and the three nullable fields null, so no finish state,
    // snackbar or alert is shown yet.
    val toolbar = outputs.toolbarViewData.collectAsState(initial = ToolbarViewData(null, false))
    val viewData = outputs.viewData.collectAsState(
        initial = ConnectionCreationViewData(
            ConnectionCreationViewData.Inputs("", "", ""),
            false,
            false,
            null,
            null,
            null
        )
    )

    val inputs = viewModel.inputs
    // Two callbacks are wrapped in remember keyed on inputs, so the same function reference is
    // reused across recompositions until inputs changes. The other callbacks are passed as plain
    // bound references.
    PersonContent(
        toolbar = toolbar.value,
        viewData = viewData.value,
        onBack = onUpClick,
        onFinished = onFinished,
        onCreateClicked = remember(inputs) { inputs::onCreateClicked },
        onFirstNameChanged = inputs::updateFirstName,
        onLastNameChanged = inputs::updateLastName,
        onEmailChanged = inputs::updateEmail,
        onImportContactSelected = remember(inputs) { inputs::onImportContactSelected },
        onDeviceContactSelected = inputs::onDeviceContactSelected,
        onAlertDismissed = inputs::onAlertDismissed,
        onSnackbarDismissed = inputs::onSnackbarDismissed
    )
}

@Composable
fun PersonContent(
    toolbar: ToolbarViewData,
    viewData: ConnectionCreationViewData,
    onBack: () -> Unit,
    onFinished: (ConnectionCreationNavigation) -> Unit,
    onCreateClicked: () -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onImportContactSelected: () -> Unit,
    onDeviceContactSelected: (Uri) -> Unit,
    onAlertDismissed: (String) -> Unit,
    onSnackbarDismissed: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val navigation = viewData.finishState
    if (navigation != null) {
        // The screen is done: hand the result to the caller instead of drawing the form
        LaunchedEffect(navigation) { onFinished(navigation) }
        // Returning here skips ThemedContent entirely, so nothing of the form is composed once a
        // finish state exists. The LaunchedEffect above is keyed on the navigation value, so
        // onFinished runs once per distinct value rather than on every recomposition.
        return
    }

    ThemedContent {
        // The host state is remembered, so a snackbar that is currently showing survives
        // recompositions of the Scaffold content.
        val snackbarHostState = remember { SnackbarHostState() }
        Scaffold(
            modifier = modifier,
            topBar = {
                ScreenContent(
                    viewState = toolbar,
                    onBack = onBack,
                    onSubmit = onCreateClicked
                )
            },
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
        ) { padding ->
            PersonFields(
                viewData = viewData,
                onFirstNameChanged = onFirstNameChanged,
                onLastNameChanged = onLastNameChanged,
                onEmailChanged = onEmailChanged,
                onContactsClick = onImportContactSelected,
                onUriSelected = onDeviceContactSelected,
                onAlertSelected = onAlertDismissed,
                modifier = Modifier.padding(padding)
            )

            // The effect is keyed on the snackbar value. If a new snackbar replaces it, the
            // running effect is cancelled before its dismissal callback runs, and the new one
            // starts.
            viewData.snackbar?.let { snackbar ->
                LaunchedEffect(snackbar) {
                    // showSnackbar suspends until the snackbar is dismissed or times out. Only
                    // after that is the id reported, so the view model can clear the snackbar
                    // after it has been seen.
                    snackbarHostState.showSnackbar(snackbar.text)
                    onSnackbarDismissed(snackbar.id)
                }
            }
        }

        // This flag is also read by PersonFields, where it disables all three text fields and the
        // import button.
        if (viewData.showLoadingOverlay) {
            SectionDivider(modifier)
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PersonFields(
    viewData: ConnectionCreationViewData,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onContactsClick: () -> Unit,
    onUriSelected: (Uri) -> Unit,
    onAlertSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Seeded from viewData.alert again whenever it changes; permission alerts live only in this
    // local state.
    var alert by remember(viewData.alert) { mutableStateOf(viewData.alert) }
    // permissionRequested and status are read further down, after the Column, to decide whether to
    // show a permission alert or open the picker.
    val permissions = rememberPermissionState(Permission.ReadContacts)
    // PickContact delivers null when the user backs out without choosing. That case is dropped, so
    // onUriSelected only ever receives a real contact Uri.
    val contactPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        if (uri != null) {
            onUriSelected(uri)
        }
    }
    // Attached only to the first-name field. The effect at the end of this function uses it to
    // place initial focus there.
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
                painter = painterResource(R.drawable.ic_person_avatar),
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                tint = MaterialTheme.colors.extended.avatarTint
            )
        }

        val inputs = viewData.inputs
        // While the loading flag is set, the inputs can't be edited and no new import can start.
        val enabled = !viewData.showLoadingOverlay

        TextField(
            value = inputs.firstName,
            onValueChange = onFirstNameChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .focusRequester(focusRequester),
            enabled = enabled,
            placeholder = { Text(stringResource(R.string.connection_creation_first_name_placeholder)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )
        TextField(
            value = inputs.lastName,
            onValueChange = onLastNameChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            enabled = enabled,
            placeholder = { Text(stringResource(R.string.connection_creation_last_name_placeholder)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )

        Row(
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.connection_creation_participation_header),
                color = MaterialTheme.colors.onSurface.mediumEmphasis(),
                style = MaterialTheme.typography.caption
            )
            Icon(
                painter = painterResource(R.drawable.ic_participation),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(horizontal = 3.dp),
                tint = MaterialTheme.colors.onSurface.mediumEmphasis()
            )
        }

        TextField(
            value = inputs.email,
            onValueChange = onEmailChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            enabled = enabled,
            placeholder = { Text(stringResource(R.string.connection_creation_email_placeholder)) },
            trailingIcon = if (viewData.isEmailValidTickVisible) {
                { Icon(painter = painterResource(R.drawable.ic_tick), contentDescription = null) }
            } else {
                null
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            singleLine = true
        )

        Text(
            text = stringResource(R.string.connection_creation_participation_footer),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
            color = MaterialTheme.colors.onSurface.mediumEmphasis(),
            style = MaterialTheme.typography.caption
        )
        Text(
            text = stringResource(R.string.connection_creation_import_header),
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 4.dp),
            color = MaterialTheme.colors.onSurface.mediumEmphasis(),
            style = MaterialTheme.typography.caption
        )
        // The click informs the caller first and then requests the permission. The picker is not
        // launched from here; it opens only from the Granted branch below.
        TextButton(
            onClick = {
                onContactsClick()
                permissions.launchPermissionRequest()
            },
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 32.dp),
            enabled = enabled,
            interactionSource = null
        ) {
            Text(stringResource(R.string.connection_creation_import_action))
        }
    }

    // Once the contacts permission was asked for, either explain the refusal or open the contact picker
    if (permissions.permissionRequested) {
        // Other status values fall into the empty else branch, so nothing is shown for them.
        when (val status = permissions.status) {
            is PermissionStatus.Denied -> {
                // With a rationale, the alert's action requests the permission again. Otherwise
                // the denied alert's action sends the user to the app's system settings page (see
                // the callbacks below).
                if (status.shouldShowRationale) {
                    alert = AlertViewData(
                        "READ_CONTACTS_PERMISSION_RATIONALE",
                        stringResource(R.string.connection_creation_contacts_permission_rationale_title),
                        stringResource(R.string.connection_creation_contacts_permission_rationale_message),
                        stringResource(R.string.connection_creation_contacts_permission_rationale_negative),
                        stringResource(R.string.alert_action_okay)
                    )
                } else {
                    alert = AlertViewData(
                        "READ_CONTACTS_PERMISSION_DENIED",
                        stringResource(R.string.connection_creation_contacts_permission_denied_title),
                        stringResource(R.string.connection_creation_contacts_permission_denied_message),
                        stringResource(R.string.connection_creation_contacts_permission_denied_negative),
                        stringResource(R.string.alert_action_okay)
                    )
                }
                // One alert per answer: once closed, it stays closed until the next answer.
                permissions.onAlertHandled()
            }
            PermissionStatus.Granted -> {
                // Keyed on the status, so the picker is launched once when the status becomes
                // Granted, not on every recomposition. onAlertHandled is then called so the same
                // request isn't answered twice.
                LaunchedEffect(permissions.status) {
                    contactPicker.launch(null)
                    permissions.onAlertHandled()
                }
            }
            else -> {}
        }
    }

    // A non-null alert here is either the view model's alert, seeded by remember, or a permission
    // alert assigned above. The dialog is shown until the local state is set to null or
    // viewData.alert changes.
    alert?.let { currentAlert ->
        val context = LocalContext.current
        // Permission alerts are handled here; any other alert goes back to the caller
        AlertDialogContent(
            currentAlert,
            AlertCallbacks(
                { id ->
                    if (isPermissionAlertKey(id)) {
                        // Clearing only the local state closes a permission alert. The view model
                        // is not told, because it never knew about this alert.
                        alert = null
                    } else {
                        // Ids that aren't permission alerts belong to the view model, which
                        // decides how to clear them.
                        onAlertSelected(id)
                    }
                },
                { id ->
                    if (isPermissionAlertKey(id)) {
                        alert = null
                    } else {
                        onAlertSelected(id)
                    }
                },
                { id ->
                    when (id) {
                        "READ_CONTACTS_PERMISSION_RATIONALE" -> {
                            alert = null
                            // The rationale alert's action clears the alert and asks for the
                            // permission again, which restarts the status handling above.
                            permissions.launchPermissionRequest()
                        }
                        "READ_CONTACTS_PERMISSION_DENIED" -> {
                            alert = null
                            // Uri.fromParts builds a package: Uri from this app's package name.
                            // With ACTION_APPLICATION_DETAILS_SETTINGS, that opens the system
                            // details page for this app, where the permission can be granted by
                            // hand.
                            context.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                )
                            )
                        }
                        else -> onAlertSelected(id)
                    }
                }
            )
        )
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // A constant key makes this run once, when PersonFields enters composition. It moves focus to
    // the first-name field and opens the soft keyboard, and skips the keyboard step when no
    // controller is available.
    LaunchedEffect(true) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}

/**
 * Matches exactly the two ids assigned to permission alerts in PersonFields. For example,
 * "READ_CONTACTS_PERMISSION_DENIED" gives true and is handled locally, while any other id gives
 * false and is forwarded through onAlertSelected.
 */
fun isPermissionAlertKey(key: String): Boolean = key == "READ_CONTACTS_PERMISSION_RATIONALE" ||
        key == "READ_CONTACTS_PERMISSION_DENIED"
