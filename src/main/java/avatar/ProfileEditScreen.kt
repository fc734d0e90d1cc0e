/*
 * Draws the profile edit top app bar, with a close icon button that calls onNavigateUp and a
 * submit text button that calls onSubmit.
 */
package avatar

import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import components.WorkiroTopAppBar
import app.views.ViewState

internal class ProfileEditScreen(
    private val stateHolder: ViewState<EditProfileViewData>,
    private val onNavigateUp: () -> Unit,
    private val onSubmit: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // stateHolder.data is nullable. When it is null, the comparison with true yields false and
        // the submit button stays disabled.
        WorkiroTopAppBar(
            title = ProfileEditComposables.profileEditTitle,
            navigationIcon = {
                IconButton(
                    onClick = onNavigateUp,
                    content = ProfileEditComposables.closeNavigationIcon
                )
            },
            actions = {
                TextButton(
                    onClick = onSubmit,
                    enabled = stateHolder.data?.isSubmitActionEnabled == true,
                    content = ProfileEditComposables.submitButton
                )
            }
        )
    }
}
