/*
 * Packs the organization form's state, callbacks and modifier into one object. Its invoke operator
 * renders OrganizationFields, so holders can call the object like a composable function.
 */
package c7

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.app.connectioncreation.ui.organization.ConnectionCreationViewData
import com.brivotor.app.connectioncreation.ui.organization.OrganizationFields

internal class OrganizationContentLambda(
    val uiState: ConnectionCreationViewData,
    val onNameChange: (String) -> Unit,
    val onNotesChange: (String) -> Unit,
    val onSubtitleChange: (String) -> Unit,
    val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // Each constructor value is forwarded unchanged, and onSubtitleChange is what
        // OrganizationFields receives as onAlertDismissed.
        OrganizationFields(
            state =
                uiState,
            onNameChanged =
                onNameChange,
            onNotesChanged =
                onNotesChange,
            onAlertDismissed =
                onSubtitleChange,
            modifier =
                modifier,
        )
    }
}
