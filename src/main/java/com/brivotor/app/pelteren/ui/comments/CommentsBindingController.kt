/*
 * Turns CommentsViewData into the Epoxy models of a comment thread. An optional typing indicator
 * comes first, then each comment in list order. A static New Comments waypoint cell is inserted
 * just before the comment whose id matches the last-read comment of a NewCommentsWaypoint. Each
 * comment picks its binder by its CommentItem type. Link comments then pick a loading, icon or
 * image binder depending on whether a preview and a preview image exist, and system attachment
 * comments give one model per inline attachment. While building, the controller records where the
 * waypoint landed, which callers can read after the build.
 */
package com.brivotor.app.pelteren.ui.comments

import app.activity.Attachment
import app.activity.Comment
import app.linkpreview.LinkReceivedCommentIconBinder
import app.linkpreview.LinkReceivedCommentImageBinder
import app.linkpreview.LinkReceivedCommentLoadingBinder
import app.linkpreview.LinkSentCommentIconBinder
import app.linkpreview.LinkSentCommentImageBinder
import app.linkpreview.LinkSentCommentLoadingBinder
import app.pelteren.comments.CommentViewData
import app.pelteren.comments.CommentsViewData
import app.pelteren.comments.SystemAttachmentCommentBinder
import app.pelteren.comments.TypingIndicatorBinder
import cells.StaticCellBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import okhttp3.HttpUrl
import markdown.MarkdownRenderer
import java.util.UUID

/**
 * Holds only the renderer and the click callbacks; all comment data comes from the view data given
 * to each build.
 */
class CommentsBindingController(
    private val markdownRenderer: MarkdownRenderer,
    private val onCommentLongClicked: (commentId: Identifier<Comment, UUID>, text: String) -> Boolean,
    private val onLocalCommentFailedClicked: (commentId: Identifier<Comment, UUID>) -> Unit,
    private val onLinkCommentClicked: (uri: HttpUrl) -> Unit,
    private val onAttachmentCommentClicked: (attachmentId: Identifier<Attachment, UUID>) -> Unit
) : TypedEpoxyController<CommentsViewData>() {

    /**
     * The 0-indexed position of the "New Comments" waypoint among the built models, or null if there
     * is no such waypoint.
     */
    var newCommentWaypointPosition: Int? = null
        /**
         * Only buildModels writes this, and it resets the value to null at the start of every
         * build.
         */
        private set

    override fun buildModels(viewData: CommentsViewData) {
        // When present, the indicator is the first model, so it counts toward the waypoint
        // position: with an indicator and two single-model comments before the match, the position
        // is 3 rather than 2.
        viewData.typingIndicator?.let { t -> add(TypingIndicatorBinder(t)) }

        // Only NewCommentsWaypoint supplies a comment id to match; NoWaypoint and
        // LastCommentWaypoint leave it null.
        val lastReadCommentId = when (viewData.newCommentWaypoint) {
            CommentWaypoint.NoWaypoint, CommentWaypoint.LastCommentWaypoint -> null
            is CommentWaypoint.NewCommentsWaypoint -> viewData.newCommentWaypoint.lastReadComment
        }
        // The position is cleared before the loop so that a value from an earlier build does not
        // survive a build in which no comment matches.
        this.newCommentWaypointPosition = null

        viewData.comments.forEach { comment ->
            val commentId = comment.commentId
            // Checking that the position is still null limits the waypoint to a single insertion,
            // even if the same id appeared twice.
            if (commentId == lastReadCommentId && newCommentWaypointPosition == null) {
                // modelCountBuiltSoFar is the number of models added in this build so far, which
                // is exactly the index the waypoint cell is about to take.
                newCommentWaypointPosition = this.modelCountBuiltSoFar
                add(
                    StaticCellBinder(
                        binderId = "NewCommentWaypoint",
                        layoutRes = R.layout.item_comment_new_waypoint
                    )
                )
            }

            // Each comment's binder is added after any waypoint, so the waypoint sits directly
            // above the matching comment.
            addCommentBinder(comment)
        }
    }

    private fun addCommentBinder(comment: CommentViewData) {
        // Each subtype adds its own binder. Locally sent comments get the failed-click callback
        // instead of the long-click one, and system comments get no markdown renderer.
        when (val data = comment.type) {
            is CommentItem.ChatReceived -> {
                add(
                    ChatReceivedCommentBinder(
                        viewData = comment,
                        receivedComment = data,
                        markdownRenderer = markdownRenderer,
                        onLongClicked = onCommentLongClicked
                    )
                )
            }
            is CommentItem.ChatSent -> {
                add(
                    ChatSentCommentBinder(
                        viewData = comment,
                        sentComment = data,
                        markdownRenderer = markdownRenderer,
                        onLongClicked = onCommentLongClicked
                    )
                )
            }
            is CommentItem.LinkReceived -> {
                addLinkReceivedBinder(comment, data)
            }
            is CommentItem.LinkSent -> {
                addLinkSentBinder(comment, data)
            }
            is CommentItem.LocalSent -> {
                add(
                    LocalSentCommentBinder(
                        viewData = comment,
                        sentComment = data,
                        markdownRenderer = markdownRenderer,
                        onFailedClicked = onLocalCommentFailedClicked
                    )
                )
            }
            is CommentItem.Seed -> {
                add(
                    SeedCommentBinder(
                        viewData = comment,
                        seedComment = data,
                        markdownRenderer = markdownRenderer
                    )
                )
            }
            is CommentItem.System -> {
                add(SystemCommentBinder(comment, data))
            }
            is CommentItem.SystemAttachment -> {
                addSystemAttachmentBinder(comment, data)
            }
        }
    }

    /**
     * Chooses one of three binders from the preview state: no preview gives the loading binder, a
     * preview without an image gives the icon binder, and a preview with an image gives the image
     * binder.
     */
    private fun addLinkReceivedBinder(comment: CommentViewData, data: CommentItem.LinkReceived) {
        val preview = data.preview
        when {
            preview == null -> {
                add(
                    LinkReceivedCommentLoadingBinder(
                        viewData = comment,
                        receivedLink = data,
                        onClicked = onLinkCommentClicked,
                        onLongClicked = onCommentLongClicked
                    )
                )
            }
            preview.image == null -> {
                add(
                    LinkReceivedCommentIconBinder(
                        viewData = comment,
                        receivedLink = data,
                        preview = preview,
                        onClicked = onLinkCommentClicked,
                        onLongClicked = onCommentLongClicked
                    )
                )
            }
            else -> {
                // Here preview.image is non-null, because the branch above handled null, so it is
                // passed separately as previewImage.
                add(
                    LinkReceivedCommentImageBinder(
                        viewData = comment,
                        receivedLink = data,
                        preview = preview,
                        previewImage = preview.image,
                        onClicked = onLinkCommentClicked,
                        onLongClicked = onCommentLongClicked
                    )
                )
            }
        }
    }

    /**
     * Mirrors addLinkReceivedBinder with the sent-link binders, using the same three-way choice on
     * the preview and its image.
     */
    private fun addLinkSentBinder(comment: CommentViewData, data: CommentItem.LinkSent) {
        val preview = data.preview
        when {
            preview == null -> {
                add(
                    LinkSentCommentLoadingBinder(
                        viewData = comment,
                        sentLink = data,
                        onClicked = onLinkCommentClicked,
                        onLongClicked = onCommentLongClicked
                    )
                )
            }
            preview.image == null -> {
                add(
                    LinkSentCommentIconBinder(
                        viewData = comment,
                        sentLink = data,
                        preview = preview,
                        onClicked = onLinkCommentClicked,
                        onLongClicked = onCommentLongClicked
                    )
                )
            }
            else -> {
                add(
                    LinkSentCommentImageBinder(
                        viewData = comment,
                        sentLink = data,
                        preview = preview,
                        previewImage = preview.image,
                        onClicked = onLinkCommentClicked,
                        onLongClicked = onCommentLongClicked
                    )
                )
            }
        }
    }

    /**
     * Shows a system attachment comment as one model per inline attachment, each sharing the
     * comment's view data and timestamp.
     */
    private fun addSystemAttachmentBinder(
        comment: CommentViewData,
        data: CommentItem.SystemAttachment
    ) {
        // An empty attachment list adds no model, and three attachments add three, so such a
        // comment can move later model positions, including the waypoint's, by zero or by several.
        for (attachment in data.inlineAttachments) {
            add(
                SystemAttachmentCommentBinder(
                    viewData = comment,
                    timestamp = data.timestamp,
                    inlineAttachment = attachment,
                    onClicked = onAttachmentCommentClicked
                )
            )
        }
    }
}
