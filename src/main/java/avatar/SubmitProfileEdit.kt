/*
 * Runs the save steps for ProfileEditViewModel in order: upload the picked avatar, update the
 * role, then mark the edit completed. Any throwable from these steps resets isSaving and sets an
 * alert, choosing the connectivity message or the general request message.
 */
package avatar

import app.logging3.log
import app.alert.AlertViewData
import app.logging3.LogLevel
import app.profile.logging.ProfileTags
import app.dto.isConnectivityError
import com.brivotor.android.getbusy.R

internal suspend fun ProfileEditViewModel.submitProfileEdit() {
    try {
        // A throw here skips the role update, and the avatar file is kept for the next submit.
        inputs.uploadAvatar()
        inputs.updateName()
        // Reached only when both save steps returned without throwing.
        inputs.startAvatarUpload()
    } catch (exception: Throwable) {
        // Re-enables the inputs and submit button so the user can retry after dismissing the
        // alert.
        isSaving.value = false
        val profileLogger = ProfileTags.profileLogger
        when (exception.isConnectivityError()) {
            true -> {
                if (profileLogger.isLoggable(LogLevel.WARN)) {
                    profileLogger.log(LogLevel.WARN, exception) {
                        "Failed to update profile due to connectivity"
                    }
                }
                alert.value = AlertViewData().viewData {
                    title = stringProvider.getString(R.string.profile_edit_error_alert_title)
                    message = stringProvider.getString(R.string.error_connectivity_issues_alert)
                    positiveActionText = stringProvider.getString(R.string.alert_action_okay)
                }
            }
            else -> {
                if (profileLogger.isLoggable(LogLevel.ERROR)) {
                    profileLogger.log(LogLevel.ERROR, exception) {
                        "Failed to update profile"
                    }
                }
                alert.value = AlertViewData().viewData {
                    title = stringProvider.getString(R.string.profile_edit_error_alert_title)
                    message = stringProvider.getString(R.string.error_request_issues_alert)
                    positiveActionText = stringProvider.getString(R.string.alert_action_okay)
                }
            }
        }
    }
}
