/*
 * Turns a prompt snapshot, its pending local comments and an optional typing event into the
 * comment list shown on screen. Local comments are sorted with CommentCreatedAtComparator and
 * given sending or failed status text. Server comments are mapped by a mapper registered for their
 * type or, when none exists, by the comments processor, and null results are dropped. Local items
 * are appended after server items, each item is expanded through intoCommentPlaceholder, and
 * finalizeComments then removes repeated sent statuses. The typing indicator is resolved
 * separately, and the new-comment waypoint is always NoWaypoint.
 */
package com.brivotor.app.pelteren.ui.comments

import app.activity.PromptWithDetail
import app.avatar.AvatarData
import com.brivotor.android.getbusy.R
import app.pelteren.comments.CommentCreatedAtComparator
import app.pelteren.comments.CommentViewData
import app.pelteren.comments.CommentsViewData
import app.pelteren.flow.TypingIndicator
import app.pelteren.actions.LocalComment
import app.realtime.UserTypingEvent
import strings.MarkdownUtils

/**
 * Assemble comment view data from the combined prompt state, local inputs, and presence.
 */
internal class CommentsViewDataBuilder(
    private val viewModel: CommentsChildViewModel,
) {
    /**
     * Rebuild the comment view data from the current snapshot.
     */
    suspend operator fun invoke(
        combinedPrompt: PromptWithDetail,
        localComments: List<LocalComment>,
        typingUser: UserTypingEvent?,
    ): CommentsViewData {
        val viewDataMapper = viewModel.viewDataMapper
        val localCommentMapper = viewDataMapper.sendCommentUseCase

        // Only the local list is sorted here; the failed flag picks between the failed and sending
        // status strings.
        val localComments = localComments.sortedWith(CommentCreatedAtComparator()).map {
            val sendingStatusText = if (it.failed) {
                localCommentMapper.commentsSink.getString(resId = R.string.prompt_detail_sending_failed)
            } else {
                localCommentMapper.commentsSink.getString(resId = R.string.prompt_detail_sending)
            }

            // A null text becomes an empty string, which also turns off large-emoji display,
            // because containsOnlyEmoji is asked only about non-empty text.
            val text = it.text?.trim() ?: ""

            CommentViewData(
                commentId = it.id,
                text = text,
                createdAt = it.createdAt,
                type = CommentItem.LocalSent(
                    metadata = sendingStatusText,
                    isDisplayAsLargeEmoji = text.isNotEmpty() &&
                        localCommentMapper.commentsSource.containsOnlyEmoji(text = text),
                    isFailed = it.failed,
                ),
            )
        }

        // The comment's index in the prompt's list is passed to the type mapper; either mapping
        // path may yield null, and those entries are filtered out.
        val commentsParts = combinedPrompt.comments.mapIndexed { index, comment ->
            val processor = viewDataMapper.commentMappers[comment.type]
            if (processor != null) processor.textForItem(comment, combinedPrompt, index) else viewDataMapper.commentsProcessor.create(comment, combinedPrompt.prompt)
        }.filterNotNull()

        // Local comments always come after every server comment, whatever their createdAt, because
        // no sort is applied to the combined list.
        val commentsPartsWithLocalComments = commentsParts + localComments

        // flatMap lets one comment expand into zero or more placeholder rows.
        val commentsPartsPartitions = commentsPartsWithLocalComments.flatMap {
            viewDataMapper.commentSource.intoCommentPlaceholder(it)
        }

        val finalCommentViewData = finalizeComments(
            commentParts = commentsPartsPartitions,
        )

        val typingState = getTypingTypeState(
            combinedPrompt = combinedPrompt,
            typingUser = typingUser,
            markdownUtils = viewDataMapper.markdownUtils,
        )

        return CommentsViewData(
            comments = finalCommentViewData,
            newCommentWaypoint = CommentWaypoint.NoWaypoint,
            typingIndicator = typingState,
        )
    }

    /**
     * Drop the status of sent comments once an earlier sent or received comment has been
     * seen; local comments keep theirs.
     */
    private fun finalizeComments(
        commentParts: List<CommentViewData>,
    ): List<CommentViewData> {
        // Walking in list order, a sent comment keeps its status only if no sent or received
        // comment came before it. For example, in [ChatSent A, ChatReceived B, ChatSent C], A
        // keeps its status and C loses it, and in [ChatReceived B, ChatSent C], C loses its status
        // too. Local, seed and system items never set the flag.
        var hasSeenSentComment = false
        return commentParts.map { commentPart ->
            when (val type = commentPart.type) {
                is CommentItem.LocalSent -> commentPart
                is CommentItem.ChatSent -> {
                    if (hasSeenSentComment) {
                        commentPart.copy(
                            type = type.copy(status = null),
                        )
                    } else {
                        hasSeenSentComment = true
                        commentPart
                    }
                }

                is CommentItem.LinkSent -> {
                    if (hasSeenSentComment) {
                        commentPart.copy(
                            type = type.copy(status = null),
                        )
                    } else {
                        hasSeenSentComment = true
                        commentPart
                    }
                }

                is CommentItem.ChatReceived,
                is CommentItem.LinkReceived,
                -> {
                    hasSeenSentComment = true
                    commentPart
                }

                is CommentItem.Seed,
                is CommentItem.System,
                is CommentItem.SystemAttachment,
                -> commentPart
            }
        }
    }

    /**
     * Resolve a typing indicator from the presence update.
     */
    private fun getTypingTypeState(
        combinedPrompt: PromptWithDetail,
        typingUser: UserTypingEvent?,
        markdownUtils: MarkdownUtils,
    ): TypingIndicator? {
        // No typing event means no indicator.
        if (typingUser == null) return null
        // The typing user is matched to a prompt participant by uuidMapping; an unknown user or an
        // inactive event yields null.
        val participant = combinedPrompt.prompt.participants.find {
            it.uuidMapping == typingUser.userId
        }
        return if (typingUser.isActive && participant != null) {
            val text = markdownUtils.getString(
                resId = R.string.prompt_detail_typing_indicator,
                participant.fullName,
            )

            // The avatar is grayscale when the matched participant is not active.
            TypingIndicator(
                text = text,
                senderAvatar = AvatarData(
                    initials = participant.type.user.initials,
                    imageUrl = participant.avatarUrl,
                    contentDescription = participant.middleName,
                    isGrayscale = !participant.isActive,
                ),
            )
        } else {
            null
        }
    }
}
