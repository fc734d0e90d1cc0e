/*
 * Lets a user change the profile avatar and role text on an Edit Profile screen. ProfileEditScreen
 * collects view state from the view model and passes its action methods down as callbacks to
 * EditScreenContent, which draws the top bar, the form and a loading overlay. ProfileEditForm
 * shows the avatar, the role field and a character counter, and opens AvatarEditor when the avatar
 * or its button is tapped. AvatarEditor gets an image from the camera or the gallery, hands a file
 * to the EditImageContract editor, and reports the outcome back through onResult as an
 * UploadResult.
 */
package avatar

import android.content.ContentResolver
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import app.attachments.EditImageContract
import app.files.copyToFile as copyUri
import app.logging.AppLogger
import app.logging3.info
import app.photo.AlertCallbacks
import app.photo.AlertDialogContent
import app.photo.AvatarImage
import app.photo.CameraPhotoOption
import app.photo.FileSourceDialog
import app.photo.GalleryPhotoOption
import components.LoadingOverlay as LoadingIndicator
import app.theme2.ThemedContent
import theme.mediumEmphasis as mediumAlpha
import app.views.ViewState
import com.brivotor.android.getbusy.R
import app.team.avatar.AvatarStyle
import java.io.File

/**
 * Picks an avatar source and launches the image editor in place on a local file. A chosen image is
 * parked in state, and the next composition clears that state and launches the editor from a
 * SideEffect, so the launch happens after the dialog has closed.
 */
@Composable
fun AvatarEditor(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    fileProvider: () -> File,
    onResult: (UploadResult) -> Unit
) {
    // Target file of a running camera capture, kept across process death
    val cameraFile = rememberSaveable { mutableStateOf<File?>(null) }
    // Holds a finished capture until the next composition starts the editor. It uses plain
    // remember, so unlike cameraFile it is not restored after process death.
    val capturedFile = remember { mutableStateOf<File?>(null) }
    // Holds a gallery pick until the next composition copies it and starts the editor. Like
    // capturedFile, it is not saved across process death.
    val uri = remember { mutableStateOf<Uri?>(null) }
    if (showDialog)
        FileSourceDialog(
            onDismissRequest = onDismiss,
            options = {
                CameraPhotoOption(
                    { fileProvider().also { cameraFile.value = it } },
                    { cameraFile.value },
                    { file ->
                        capturedFile.value = file
                        // Closing the dialog does not stop the hand-off, because the launch code
                        // below runs outside the showDialog check.
                        onDismiss()
                    }
                )
                GalleryPhotoOption(
                    { pickedUri ->
                        uri.value = pickedUri
                        onDismiss()
                    }
                )
            }
        )

    val contract = EditImageContract()
    val launcher = rememberLauncherForActivityResult(contract) {
        // A null result is only logged, so onResult is not called and the caller's avatar stays
        // unchanged.
        when (it) {
            null -> AppLogger.logger.info { "Editing image cancelled" }

            is EditImageContract.CropResult.Failed -> {
                onResult(UploadResult.Failed(it.error))
            }

            is EditImageContract.CropResult.Success -> {
                val outputPath = it.outputFile.run {
                    require(scheme == ContentResolver.SCHEME_FILE) {
                        "Uri lacks 'file' scheme: $this"
                    }
                    requireNotNull(path) {
                        "Uri path is null: $this"
                    }
                }
                onResult(UploadResult.Success(File(outputPath)))
            }
        }
    }

    // The state is cleared before launching, so the recomposition this write triggers sees null
    // and does not start the editor a second time. SideEffect defers the launch until the
    // composition has been applied.
    capturedFile.value?.let { file ->
        capturedFile.value = null
        SideEffect {
            launcher.launch(
                EditImageContract.Inputs(
                    originalFile = file.toUri(),
                    outputFile = file.toUri()
                )
            )
        }
    }

    // Gallery content is copied into a fresh file from fileProvider. The editor then reads and
    // overwrites a file Uri, which the Success branch above requires. The copy runs inside
    // composition, before the launch.
    uri.value?.let {
        uri.value = null
        val copiedFile = fileProvider()
        val context = LocalContext.current
        context.contentResolver.copyUri(it, copiedFile)
        SideEffect {
            launcher.launch(
                EditImageContract.Inputs(
                    originalFile = copiedFile.toUri(),
                    outputFile = copiedFile.toUri()
                )
            )
        }
    }

}

/**
 * The main entry point to the Edit Profile screen as a Composable
 * function in a Compose renderer hierarchy.
 *
 * @param viewModel
 *  The view model object responsible for managing this screen's state and
 *  associated behaviors.
 * @param onUpClick
 *  A callback function to be invoked when the up or back button is clicked.
 * @param onCompleted
 *  A callback function to be invoked once the view data reports the edit as
 *  completed.
 */
@Composable
fun ProfileEditScreen(
    viewModel: ProfileEditViewModel,
    onUpClick: () -> Unit,
    onCompleted: () -> Unit
) {
    // Until the first emission, the view data is ViewState.Loading(null).
    val viewData by viewModel.flows
        .viewData.collectAsState(
            initial = ViewState.Loading(null)
        )

    val action = viewModel.action
    // Remembered and keyed on action, so the submit callback keeps the same reference across
    // recompositions. The other method references here are rebuilt on each composition.
    val onSubmit = remember(action) { action::onSubmitClicked }

    val roleValueCallback = action::roleChanged

    // Dismissing the alert and pressing its positive button both call onAlertDismissed. Passing
    // null for negativeClick gives no separate negative handler.
    val alertActionCallbacks =
        AlertCallbacks(
            cancelled = action::onAlertDismissed,
            positiveClick = action::onAlertDismissed,
            negativeClick = null
        )

    // AvatarEditor calls this once per camera capture and once per gallery pick, to get the target
    // file.
    val tmpFileProvider = viewModel.flows::createAvatarCacheFile

    val updateAvatarFile = action::avatarChanged

    EditScreenContent(
        viewData,
        onUpClick,
        onCompleted,
        onSubmit,
        roleValueCallback,
        alertActionCallbacks,
        tmpFileProvider,
        updateAvatarFile,
    )
}

@Composable
fun EditScreenContent(
    viewData: ViewState<EditProfileViewData>,
    onUpClick: () -> Unit,
    onCompleted: () -> Unit,
    onSubmit: () -> Unit,
    roleValueCallback: (String) -> Unit,
    alertActionCallbacks: AlertCallbacks,
    tmpFileProvider: () -> File,
    updateAvatarFile: (UploadResult) -> Unit,
    ) {
    // This is called directly during composition, not from an effect, so it runs again on every
    // recomposition while isCompleted stays true.
    if (viewData.data?.isCompleted == true)
        onCompleted()
    ThemedContent {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onUpClick) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = onSubmit) {
                            Icon(Icons.Default.Check, contentDescription = null)
                        }
                    }
                )
            },
            content = { padding ->
                viewData.data?.let {
                    // The form is drawn only when the state carries data, so a state without data
                    // shows just the top bar.
                    ProfileEditForm(
                        it,
                        roleValueCallback,
                        alertActionCallbacks,
                        tmpFileProvider,
                        updateAvatarFile,
                        Modifier.padding(padding)
                    )
                }
            }
        )
        // The overlay follows the isLoading flag in the data, not the ViewState variant. A state
        // whose data is null shows no overlay.
        if (viewData.data?.isLoading == true)
            LoadingIndicator()
    }
}

/**
 * The body of the Edit Profile screen to be used during composition.
 *
 * @param viewData
 *  A non-null reference to the view data describing the screen's current
 *  state.
 * @param onRoleChange
 *  A callback function to be invoked when the user edits the role field.
 * @param alertActionCallbacks
 *  The callbacks for the actions of the shown alert.
 * @param tmpFileProvider
 *  Creates the file that receives the captured or picked avatar image.
 * @param onResult
 *  A callback function to be invoked with the result of the avatar edit.
 * @param modifier
 *  The [Modifier]/[Modifier.Element] to control this composable function's
 *  UI behavior.
 */
@Composable
fun ProfileEditForm(
    viewData: EditProfileViewData,
    onRoleChange: (String) -> Unit,
    alertActionCallbacks: AlertCallbacks,
    tmpFileProvider: () -> File,
    onResult: (UploadResult) -> Unit,
    modifier: Modifier = Modifier
) {
    // Tapping the avatar or the text button sets this to true. AvatarEditor's onDismiss sets it
    // back to false when a source is chosen or the dialog is dismissed.
    val showSourceDialog = remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .padding(top = 24.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AvatarImage(
            viewData.avatar,
            Modifier
                .size(100.dp)
                .clip(CircleShape)
                .clickable { showSourceDialog.value = true },
            AvatarStyle.NoBackground
        )

        TextButton(onClick = { showSourceDialog.value = true }) {
            Text(stringResource(R.string.profile_edit_avatar_form_label))
        }

        TextField(
            value = viewData.roleText,
            onValueChange = onRoleChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            label = { Text(stringResource(R.string.profile_edit_role_label)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done
            ),
            singleLine = true
        )

        // Character counter, shown in the error color past 200 characters
        val roleText = viewData.roleText
        // The counter only reports the length and does not limit input. For example, 205
        // characters shows "205/200" in the error color, while exactly 200 stays in the
        // medium-emphasis color.
        Text(
            text = "${roleText.length}/200",
            modifier = Modifier
                .padding(top = 4.dp, end = 16.dp, bottom = 12.dp)
                .align(Alignment.End),
            color = if (roleText.length > 200) MaterialTheme.colors.error
            else mediumAlpha(MaterialTheme.colors.onSurface),
            style = MaterialTheme.typography.caption
        )
    }

    // Alert Dialog
    viewData.alert?.let {
        // The alert is shown whenever the view data carries one. Both its dismiss and positive
        // actions go to the view model through alertActionCallbacks.
        AlertDialogContent(
            it,
            alertActionCallbacks
        )
    }

    // AvatarEditor is always composed, even while its dialog is hidden. Its pending-file handling
    // and result launcher must stay alive after the dialog closes and while the editor activity
    // runs.
    AvatarEditor(
        showDialog = showSourceDialog.value,
        onDismiss = { showSourceDialog.value = false },
        fileProvider = tmpFileProvider,
        onResult = onResult
    )
}
