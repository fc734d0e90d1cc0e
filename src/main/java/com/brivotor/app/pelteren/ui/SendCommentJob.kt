/*
 * Posts the text as a CHAT comment on the prompt through localCommentsProcessor. An exception from
 * that call is logged at ERROR level when that level is loggable. isSaving is then set back to
 * false after success or failure.
 */
package com.brivotor.app.pelteren.ui

import app.logging3.log
import app.activity.ActivityType
import app.activity.Prompt
import app.logging3.LogLevel
import app.pelteren.PelteRenLogs

internal class SendCommentJob(
    private val viewModel: PelteRenViewModel,
    private val text: String,
    private val prompt: Prompt
) {

    suspend operator fun invoke() {
        runCatching {
            viewModel.localCommentsProcessor.postNewComment(
                type = ActivityType.CHAT,
                text = text,
                promptId = prompt.id
            )
        }.onFailure {
            val logger = PelteRenLogs.logger
            if (logger.isLoggable(LogLevel.ERROR)) {
                logger.log(LogLevel.ERROR, it, "Failed to post new comment")
            }
        }.onSuccess {
            // A null result counts as success but sends nothing; a non-null one sends ApplyComment
            // with empty text.
            it?.let {

                viewModel.events.send(PelteRenAction.ApplyComment(""))
            }
        }
        viewModel.isSaving.value = false
    }
}
