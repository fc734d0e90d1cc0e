/*
 * Handles selections from the action sheet shown for a comment that failed to send. It acts only
 * on sheets whose id starts with the failure prefix, takes the local comment's UUID from the rest
 * of that id, and maps the item id to a CommentFailureAction. Delete and retry each run in a
 * coroutine launched on the view model's configured scope, so this handler returns before the
 * repository or use case finishes. A retry needs both the stored local comment and a loaded prompt
 * id; if either is missing, it only logs an error.
 */
package com.brivotor.app.pelteren.ui.comments

import app.logging3.log
import app.activity.Comment
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import app.pelteren.comments.CommentFailureAction
import identifiers.Identifier
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import logs.PromptDetailLog
import java.util.UUID

/**
 * Forward failed comment actions to the comments view model.
 */
internal class CommentFailedActionClicked(
    private val receiver: CommentsChildViewModel.Inputs,
) : (ActionSheetViewData, ActionSheetItem) -> Unit {
    /**
     * Route an action sheet selection back into the comments pipeline.
     */
    override fun invoke(sheet: ActionSheetViewData, item: ActionSheetItem) {
        val sheetId = sheet.sheetId
        // Any sheet whose id lacks this prefix is ignored, so selections from unrelated sheets
        // fall through with no effect.
        if (sheetId.startsWith("CommentFailed-ActionBottomSheetFragment")) {
            // The sheet id is the prefix followed by the UUID text, so stripping the prefix leaves
            // the UUID; a malformed suffix makes UUID.fromString throw.
            val localId = Identifier<Comment, UUID>(
                UUID.fromString(sheetId.substringAfter("CommentFailed-ActionBottomSheetFragment")),
            )
            val viewModel = receiver.viewModel
            // valueOf throws IllegalArgumentException when the item id names no
            // CommentFailureAction constant.
            when (CommentFailureAction.valueOf(item.itemId)) {
                CommentFailureAction.DELETE -> viewModel.configuration.coroutineScope().launch {
                    viewModel.localCommentRepository.delete(localId)
                }
                CommentFailureAction.RETRY -> viewModel.configuration.coroutineScope().launch {
                    val localComment = viewModel.localCommentRepository.getLocalComment(localId)
                    // The prompt id is read inside the coroutine after the repository call, so it
                    // reflects the state at that point rather than at click time.
                    val promptId = viewModel.combinedPromptState.value?.prompt?.id
                    if (localComment == null) {
                        val logger = PromptDetailLog.logger
                        // The level check means the message string is only built when ERROR
                        // logging is enabled.
                        if (logger.isLoggable(LogLevel.ERROR)) {
                            logger.log(
                                LogLevel.ERROR,
                                null,
                                "Comment failed retry clicked, but comment not found for $localId",
                            )
                        }
                    } else if (promptId == null) {
                        val logger = PromptDetailLog.logger
                        if (logger.isLoggable(LogLevel.ERROR)) {
                            logger.log(LogLevel.ERROR, null, "Comment failed retry clicked, but prompt not loaded")
                        }
                    } else {
                        viewModel.sendCommentUseCase.retry(localComment, promptId)
                    }
                }
            }
        }
    }
}
