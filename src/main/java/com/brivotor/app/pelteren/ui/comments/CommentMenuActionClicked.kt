/*
 * Handles selections from the menu sheet shown for a single comment. It accepts only sheets whose
 * id starts with the menu prefix, parses the comment UUID from the remainder, and looks the
 * comment up in the current combined prompt state; a missing comment is logged and the selection
 * is dropped. Copy writes text to the clipboard and confirms with a snackbar. Edit either reports
 * an expired window or sends an edit event, info sends a detail event, and new task starts task
 * creation seeded with the comment. Copy, info and new task also report an analytics event, but
 * only when the prompt is loaded.
 */
package com.brivotor.app.pelteren.ui.comments

import app.logging3.log
import app.activity.Comment
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import app.analytics2.AnalyticsEvent
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.PelteRenAction
import app.pelteren.comments.CommentMenuAction
import identifiers.Identifier
import app.logging3.LogLevel
import logs.PromptDetailLog
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaParticipants
import app.prompt2.ObroTiaSeedComment
import app.prompts.model.toQueryParams
import app.snackbar.SnackbarMessage
import java.util.UUID

/**
 * Forward comment row action sheet selections back into the comments view model.
 */
internal class CommentMenuActionClicked(
    private val receiver: CommentsChildViewModel.Inputs,
) : (ActionSheetViewData, ActionSheetItem) -> Unit {
    /**
     * Route an action sheet selection back into the comments pipeline.
     */
    override fun invoke(sheet: ActionSheetViewData, item: ActionSheetItem) {
        val sheetId = sheet.sheetId
        if (sheetId.startsWith("CommentMenu-ActionBottomSheetFragment")) {
            val commentId = Identifier<Comment, UUID>(
                UUID.fromString(sheetId.substringAfter("CommentMenu-ActionBottomSheetFragment")),
            )
            // The action is parsed before the comment lookup, so an unknown item id throws from
            // valueOf even when the comment would not have been found.
            val action = CommentMenuAction.valueOf(item.itemId)
            val viewModel = receiver.viewModel
            // A null state, a null comment list or no matching id all give null here and end in
            // the log-and-return branch below.
            val comment = viewModel.combinedPromptState.value?.comments?.firstOrNull { it.id == commentId }
            if (comment == null) {
                val logger = PromptDetailLog.logger
                if (logger.isLoggable(LogLevel.ERROR)) {
                    logger.log(
                        LogLevel.ERROR,
                        null,
                        "Comment menu action clicked, but comment not found for $commentId",
                    )
                }
                // Returning here means no analytics event, clipboard write, snackbar or navigation
                // event happens for this selection.
                return
            }
            val navigator = viewModel.navigator

            when (action) {
                CommentMenuAction.COPY -> {
                    // If the prompt is not loaded, the analytics event is skipped silently, but
                    // the copy below still happens.
                    viewModel.combinedPromptState.value?.prompt?.let { prompt2 ->
                        viewModel.analyticsReporter.trackEvent(
                            AnalyticsEvent(
                                name = "copyComment_click",
                                parameters = prompt2.toQueryParams(),
                            ),
                        )
                    }
                    // The sheet's header text, trimmed, wins; the comment's trimmed text is used
                    // only when the header is null.
                    val textToCopy = sheet.header?.trim()?.toString() ?: comment.trimmedText
                    viewModel.clipboard.copyText(value = textToCopy)
                    navigator.show(
                        SnackbarMessage(
                            text = viewModel.markdownUtils.getString(
                                resId = R.string.prompt_detail_comment_menu_copied_confirmation,
                            ),
                            duration = 1000,
                        ),
                        null,
                    )
                }

                CommentMenuAction.EDIT -> {
                    // Outside the edit window, the expired message is shown and no edit event is
                    // sent; the window check itself lives on the receiver.
                    if (!receiver.isWithinEditWindow(comment = comment)) {
                        navigator.show(
                            SnackbarMessage(
                                text = viewModel.markdownUtils.getString(
                                    resId = R.string.prompt_detail_comment_menu_edit_expired,
                                ),
                                duration = -1,
                            ),
                            null,
                        )
                    } else {
                        // The trimmed comment text is passed as the editor's starting content.
                        viewModel.configuration.eventStream().send(
                            PelteRenAction.LaunchEditComment(
                                commentId = comment.id,
                                initialText = comment.trimmedText,
                            ),
                        )
                    }
                }

                CommentMenuAction.INFO -> {
                    viewModel.combinedPromptState.value?.prompt?.let { prompt2 ->
                        viewModel.analyticsReporter.trackEvent(
                            AnalyticsEvent(
                                name = "commentInfo_click",
                                parameters = prompt2.toQueryParams(),
                            ),
                        )
                    }
                    // commentId comes from the sheet id, and it equals comment.id because the
                    // lookup above matched on it.
                    viewModel.configuration.eventStream().send(
                        PelteRenAction.LaunchCommentDetail(commentId = commentId),
                    )
                }

                CommentMenuAction.NEW_TASK -> {
                    viewModel.combinedPromptState.value?.prompt?.let { prompt2 ->
                        viewModel.analyticsReporter.trackEvent(
                            AnalyticsEvent(
                                name = "seedPrompt_commentMenu_click",
                                parameters = prompt2.toQueryParams(),
                            ),
                        )
                    }
                    // The comment's sender becomes both the only listed participant and the
                    // assignee, and the comment's id, sender and trimmed text become the seed, so
                    // the new task starts from this comment.
                    viewModel.obroTiaState.startCreationFromTopActivity(
                        ObroTiaConfiguration(
                            addedVia = ViewSection.COMMENT,
                            participants = ObroTiaParticipants(
                                participantUserIds = listOf(comment.sender.identifier),
                                assignee = comment.sender.identifier,
                            ),
                            seedComment = ObroTiaSeedComment(
                                id = comment.id,
                                userId = comment.sender.identifier,
                                text = comment.trimmedText,
                            ),
                        ),
                    )
                }
            }
        }
    }
}
