/*
 * Reads the draft comment stored for the configuration's prompt and sends it to the view model's
 * events as an ApplyComment action; any throwable is logged at error level and swallowed.
 */
package com.brivotor.app.pelteren.ui

import app.logging3.log
import app.logging3.LogLevel
import logs.PromptDetailLogs

internal class ApplyDraftCommentLambda(private val viewModel: PelteRenViewModel) : suspend (PelteRenViewModel.Configuration) -> Unit {
    override suspend operator fun invoke(state: PelteRenViewModel.Configuration) {
        try {
            val draftComment = viewModel.localCommentsRepository.findDraftComment(state.promptId)
            // A null draft is sent as empty text, so the action goes out even when no draft
            // exists.
            viewModel.events.send(PelteRenAction.ApplyComment(draftComment.orEmpty()))
        } catch (exception: Throwable) {
            val logger = PromptDetailLogs.logger
            if (logger.isLoggable(LogLevel.ERROR)) {
                logger.log(LogLevel.ERROR, exception, "Failed to read draft comment")
            }
        }
    }
}
