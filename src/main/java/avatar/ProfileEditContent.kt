/*
 * Captures the presenting view data, the form callbacks and a modifier, so the profile edit form
 * can be drawn with one invoke call. Invoke forwards every captured value unchanged to
 * ProfileEditForm.
 */
package avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.photo.AvatarPickerCallbacks
import java.io.File

internal class ProfileEditContent(
    private val viewData: EditProfileViewData,
    private val onNameChange: (String) -> Unit,
    private val avatarPicker: AvatarPickerCallbacks,
    private val fileProvider: () -> File,
    private val onResult: (UploadResult) -> Unit,
    private val modifier: Modifier
) {

    @Composable
    operator fun invoke() {
        ProfileEditForm(
            data = viewData,
            onNameChange = onNameChange,
            avatarPicker = avatarPicker,
            fileProvider = fileProvider,
            onResult = onResult,
            modifier = modifier
        )
    }
}
