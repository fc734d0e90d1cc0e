/*
 * Renders the profile edit body inside the scaffold's padding. It hands the ViewState to
 * StateContentView, whose content lambda receives a Presenting state and builds a
 * ProfileEditContent from that state's view data and the stored callbacks.
 */
package avatar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.photo.AvatarPickerCallbacks
import app.photo.StateContentView
import app.views.ViewState
import java.io.File

internal class ProfileEditScaffold(
    private val state: ViewState<EditProfileViewData>,
    private val onNameChange: (String) -> Unit,
    private val avatarPicker: AvatarPickerCallbacks,
    private val fileProvider: () -> File,
    private val onResult: (UploadResult) -> Unit
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // ProfileEditContent is created and invoked immediately inside the lambda, using the
        // modifier that StateContentView supplies rather than this scaffold's padded one.
        StateContentView(
            state = state,
            content = { presenting: ViewState.Presenting<EditProfileViewData>, modifier: Modifier ->
                ProfileEditContent(
                    viewData = presenting.viewData,
                    onNameChange = onNameChange,
                    avatarPicker = avatarPicker,
                    fileProvider = fileProvider,
                    onResult = onResult,
                    modifier = modifier
                )()
            },
            modifier = Modifier.padding(padding)
        )
    }
}
