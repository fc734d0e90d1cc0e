/*
 * Defines the closed set of row kinds in a comment list. These are messages written by
 * participants (chat text or links, each sent or received), system lines with or without inline
 * attachments, a seed heading, and a locally held comment that carries a failure flag. Received
 * kinds carry an avatar and sent kinds carry a status. Two predicates sort the rows into groups.
 */
package com.brivotor.app.pelteren.ui.comments

import app.avatar.AvatarData
import app.pelteren.comments.CommentInlineAttachment
import app.linkpreview.LinkPreviewViewData
import okhttp3.HttpUrl

sealed class CommentItem {
    /** Whether this is a message a participant wrote (a chat line or a link), not a system line. */
    fun isChat() = this is ChatReceived || this is ChatSent || this is LinkReceived || this is LinkSent

    /**
     * Holds only a heading and no comment content, and both predicates return false for it.
     */
    data class Seed(val heading: String) : CommentItem()

    data class ChatReceived(
        val avatar: AvatarData?,
        val heading: String?,
        val metadata: String?,
        val isDisplayAsLargeEmoji: Boolean
    ) : CommentItem()

    data class ChatSent(
        val heading: String?,
        val metadata: String?,
        val status: String?,
        val isDisplayAsLargeEmoji: Boolean
    ) : CommentItem()

    data class LinkSent(
        val heading: String?,
        val status: String?,
        @JvmField
        val url: HttpUrl,
        val preview: LinkPreviewViewData?
    ) : CommentItem()

    data class LinkReceived(
        val avatar: AvatarData?,
        val heading: String?,
        @JvmField
        val url: HttpUrl,
        val preview: LinkPreviewViewData?
    ) : CommentItem()

    data class SystemAttachment(
        val timestamp: String?,
        val inlineAttachments: List<CommentInlineAttachment>
    ) : CommentItem()

    data class System(
        val timestamp: String?
    ) : CommentItem()

    /**
     * A comment that exists only locally. isFailed marks one whose send did not succeed. It is
     * left out of isChat and isRemoteComment.
     */
    data class LocalSent(
        val metadata: String?,
        val isDisplayAsLargeEmoji: Boolean,
        val isFailed: Boolean
    ) : CommentItem()

    /**
     * Matches the same four subtypes as isChat. Seed, System, SystemAttachment and LocalSent
     * return false.
     */
    val isRemoteComment: Boolean
        get() = this is ChatReceived || this is ChatSent ||
            this is LinkSent || this is LinkReceived
}
