/*
 * Renders the person edit form as one-way Compose UI over a view model's output flows.
 * EditPersonScreen collects the toolbar and form view data as state, using placeholder values
 * until the first emission. It passes them, together with the view model's input handlers, to
 * EditPersonContent. EditPersonContent reports completion once the data is finished; otherwise it
 * draws a scaffold with a close icon, a save action and PersonFormBody. Each keystroke or
 * dismissal goes back through a callback to the view model, and the screen redraws only when the
 * view model emits new view data.
 */
package com.brivotor.app.connectiondetail.ui.edit.person

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.brivotor.android.getbusy.R
import app.photo.AlertCallbacks
import app.photo.AlertDialogContent
import app.photo.AvatarImage
import app.photo.SectionDivider
import components.WorkiroTopAppBar
import app.theme2.ThemedContent
import theme.extended
import theme.mediumEmphasis
import personedit.ToolbarViewData

@Composable
public fun EditPersonScreen(
    viewModel: PersonConnectionEditViewModel,
    onUpClick: () -> Unit,
    onFinished: () -> Unit,
) {
    // Until the toolbar flow emits, ToolbarViewData(false) is the value the save button reads.
    val uiState by viewModel.outputs.toolbar.collectAsState(ToolbarViewData(false))
    // Placeholder form state drawn before the first emission: all three inputs are empty strings,
    // in the same order that PersonFormBody destructures them.
    val fields by viewModel.outputs.viewData.collectAsState(
        ConnectionEditViewData(ConnectionEditViewData.Inputs("", "", ""), null, false, false, false, null, false)
    )
    val inputs = viewModel.inputs

    EditPersonContent(
        uiState = uiState,
        fields = fields,
        onBackClick = onUpClick,
        onSaveFinish = onFinished,
        onSubmit = remember(inputs) { inputs::onSubmitClicked },
        onFirstNameChange = inputs::firstNameChanged,
        onLastNameChange = inputs::lastNameChanged,
        onEmailChange = inputs::emailChanged,
        onDismissAlert = inputs::onAlertDismissed
    )
}

@Composable
public fun EditPersonContent(
    uiState: ToolbarViewData,
    fields: ConnectionEditViewData,
    onBackClick: () -> Unit,
    onSaveFinish: () -> Unit,
    onSubmit: () -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onDismissAlert: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Editing is done: hand control back to the caller instead of drawing the form
    if (fields.isFinished) {
        // This is called from composition, so it runs again on every composition pass while
        // isFinished stays true. The return means neither the scaffold nor the form is drawn.
        onSaveFinish()
        return
    }

    // The theme wraps both the scaffold and the loading-time SectionDivider, so both pick up the
    // same styling.
    ThemedContent {
        Scaffold(
            modifier = modifier,
            topBar = {
                WorkiroTopAppBar(
                    navigationIcon = {
                        EditPersonTopBarNavIcon(onBackClick)
                    },
                    actions = {
                        EditPersonTopBarSave(onSubmit, uiState)
                    },
                )
            },
        ) { innerPadding ->
            PersonFormBody(
                fields,
                onFirstNameChange,
                onLastNameChange,
                onEmailChange,
                onDismissAlert,
                Modifier.padding(innerPadding),
            )
        }
        // This is drawn after the scaffold inside the same themed block, and only while a save is
        // loading. It reuses the modifier the caller passed to the scaffold.
        if (fields.isLoading) {
            SectionDivider(modifier = modifier)
        }
    }
}

@Composable
public fun PersonFormBody(
    inputs: ConnectionEditViewData,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onDismissAlert: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // These spacings are shared by the column, the fields and the email section, so changing one
    // moves all of them.
    val verticalPadding = 24.dp
    val horizontalPadding = 16.dp
    val spacerHeight = 8.dp

    Column(
        modifier = modifier
            .padding(top = verticalPadding)
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // With no avatar, a tinted placeholder icon is shown; otherwise the image is clipped
            // to a circle. Both are 100dp, so the row keeps its height either way.
            if (inputs.avatar == null) {
                Icon(
                    painter = painterResource(R.drawable.ic_person_avatar),
                    contentDescription = null,
                    modifier = Modifier.size(100.dp),
                    tint = MaterialTheme.colors.extended.avatarTint,
                )
            } else {
                AvatarImage(inputs.avatar, Modifier.size(100.dp).clip(CircleShape))
            }
        }

        // The positional destructuring depends on Inputs declaring its components as first name,
        // last name, then email.
        val (firstName, lastName, email) = inputs.inputs
        // Fields are locked while a save is in progress
        val enabled = !inputs.isLoading

        // The field is fully controlled. Typed text appears only after onFirstNameChange reaches
        // the view model and it emits new inputs. If the view model drops an edit, the field keeps
        // its old value.
        OutlinedTextField(
            value = firstName,
            onValueChange = onFirstNameChange,
            modifier = Modifier.fillMaxWidth().padding(top = verticalPadding),
            enabled = enabled,
            placeholder = { Text(stringResource(R.string.first_name)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            singleLine = true,
        )

        OutlinedTextField(
            value = lastName,
            onValueChange = onLastNameChange,
            modifier = Modifier.fillMaxWidth().padding(top = spacerHeight),
            enabled = enabled,
            placeholder = { Text(stringResource(R.string.last_name)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            singleLine = true,
        )

        // The header, email field and footer appear or disappear together, based on one flag.
        if (inputs.isEmailVisible) {
            Row(
                modifier = Modifier.padding(
                    start = horizontalPadding,
                    top = 32.dp,
                    end = horizontalPadding,
                    bottom = 4.dp
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.connection_creation_participation_header),
                    color = mediumEmphasis(MaterialTheme.colors.onSurface),
                    style = MaterialTheme.typography.body2,
                )
                // Padding is applied after size, so the 16dp box keeps 3dp on each side and the
                // glyph is drawn in 10dp of width.
                Icon(
                    painter = painterResource(R.drawable.ic_participation),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).padding(horizontal = 3.dp),
                    tint = mediumEmphasis(MaterialTheme.colors.onSurface),
                )
            }

            OutlinedTextField(
                value = email,
                onValueChange = onEmailChange,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                enabled = enabled,
                placeholder = { Text(stringResource(R.string.email)) },
                trailingIcon = if (inputs.isEmailInvalid) {
                    { Icon(Icons.Default.Warning, contentDescription = null) }
                } else {
                    null
                },
                keyboardOptions = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                singleLine = true,
            )

            Text(
                text = stringResource(R.string.connection_edit_participation_footer),
                modifier = Modifier.padding(
                    start = horizontalPadding,
                    top = spacerHeight,
                    end = horizontalPadding,
                    bottom = 0.dp
                ),
                color = mediumEmphasis(MaterialTheme.colors.onSurface),
                style = MaterialTheme.typography.body2,
            )
        }
    }

    // The dialog sits outside the column, so it is shown whenever alert is non-null, even while
    // the email section is hidden. The same onDismissAlert handler is passed for all three
    // callbacks, so whichever one the dialog invokes reaches the view model's onAlertDismissed.
    inputs.alert?.let { alert ->
        AlertDialogContent(alert, AlertCallbacks(onDismissAlert, onDismissAlert, onDismissAlert))
    }
}
