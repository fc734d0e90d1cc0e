/*
 * Saves an edited comment through the view model's repository and reports the outcome. The
 * repository call runs first. If it fails, the saving flag is cleared and the error is logged, as
 * a warning for connectivity problems and as an error otherwise. An alert with the matching
 * message is then shown. If the call succeeds, the code logs, clears the saving flag and sends a
 * finish event, and it uses the same alert handling if that step throws.
 */
package com.brivotor.app.pelteren.ui.comments.edit

import app.logging3.info
import app.logging3.warn
import app.logging3.error
import app.alert.AlertViewData
import app.pelteren.actions.EditChatCommentContinuation
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.model.remote.AddCommentRemoteDto
import app.dto.isConnectivityError
import prompts.keys.PelteRenKeys

internal suspend fun EditCommentViewModel.saveCommentEditCoroutine(
    finalText: String,
    configuration: EditCommentViewModel.Configuration
) {
    try {
        val entityId = configuration.commentId
        val promptId = configuration.promptId
        // The comment and prompt ids both come from the configuration, so the edit targets the
        // comment the screen was configured with.
        repository.editComment(commentId = entityId, promptId = promptId, newText = finalText)
    } catch (error: Throwable) {
        // The flag is cleared before any logging or alert, so the saving state ends on every
        // failure path.
        isSaving.value = false

        val isConnectivityError = error.isConnectivityError()

        val title = session.getString(R.string.edit_comment_error_alert_title)
        val message: String
        // Connectivity failures get a warning log and the connectivity message; all other failures
        // get an error log and the general request message.
        if (isConnectivityError) {
            PelteRenKeys.pelteRenKey.warn(
                throwable = error,
                message = "Failed to submit comment edit due to connectivity"
            )
            message = session.getString(R.string.error_connectivity_issues_alert)
        } else {
            PelteRenKeys.pelteRenKey.error(
                throwable = error,
                message = "Failed to submit comment edit"
            )
            message = session.getString(R.string.error_request_issues_alert)
        }

        alertPresenter.show(
            AlertViewData(
                title = title,
                message = message,
                positiveActionText = session.getString(R.string.alert_action_okay)
            )
        )
        // Returning here skips the success block, so the finish event is sent only after the
        // repository call completes without throwing.
        return
    }
    try {
        PelteRenKeys.pelteRenKey.info("Comment edited successfully")
        isSaving.value = false
        // The flag is cleared before the finish event is sent; if sending throws, the catch below
        // shows the same kind of alert as a failed save.
        events.send(EditCommentEvent.Finish)
    } catch (error: Throwable) {
        isSaving.value = false

        val isConnectivityError = error.isConnectivityError()

        val title = session.getString(R.string.edit_comment_error_alert_title)
        val message: String
        if (isConnectivityError) {
            PelteRenKeys.pelteRenKey.warn(
                throwable = error,
                message = "Failed to submit comment edit due to connectivity"
            )
            message = session.getString(R.string.error_connectivity_issues_alert)
        } else {
            PelteRenKeys.pelteRenKey.error(
                throwable = error,
                message = "Failed to submit comment edit"
            )
            message = session.getString(R.string.error_request_issues_alert)
        }

        alertPresenter.show(
            AlertViewData(
                title = title,
                message = message,
                positiveActionText = session.getString(R.string.alert_action_okay)
            )
        )
    }
}
