/*
 * Immutable snapshot of the profile edit screen. The toolbar reads isSubmitActionEnabled from it
 * to enable the submit button.
 */
package avatar

import app.alert.AlertViewData
import app.avatar.AvatarData

data class EditProfileViewData(
    val isSubmitActionEnabled: Boolean,
    val isProgressOverlayVisible: Boolean,
    val avatar: AvatarData,
    val roleText: String,
    val areInputsEnabled: Boolean,
    val alert: AlertViewData?,
    val isCompleted: Boolean
)
