/*
 * Builds a system attachment item: a header chosen by the comment's activity type, followed by one
 * inline line for each attachment the comment lists. Each listed attachment and version id is
 * looked up in the prompt's detail. Entries that cannot be found, or whose resolved message is
 * null or empty, are left out. The line text joins a resolved message, the file name and type, and
 * a formatted byte size.
 */
package app.comment.visibility

import app.activity.ActivityType
import app.activity.Comment
import app.activity.PromptWithDetail
import app.data.ByteSizeFormatter
import app.data.ShortFileSizeFormatter
import app.pelteren.comments.CommentInlineAttachment
import app.pelteren.comments.CommentViewData
import com.brivotor.app.pelteren.ui.comments.CommentItem
import javax.inject.Inject

class AttachmentFormatter @Inject constructor(
    private val headerBuilder: CommentHeaderBuilder,
    stringResolver: CommentStringResolver,
    timeFormatter: ShortFileSizeFormatter
) : ItemFormatter {

    /**
     * Held through the TextResolver interface, so calls use its default parameters.
     */
    private val stringResolver: TextResolver = stringResolver
    /**
     * Used only to format the file size in each inline attachment line.
     */
    private val timeFormatter: ByteSizeFormatter = timeFormatter

    override fun textForItem(comment: Comment, pelteRen: PromptWithDetail, index: Int): CommentViewData? {
        // Activity types not listed leave both keys null before they reach createHeader.
        val youKey = when (comment.type) {
            ActivityType.ATTACHMENTS_ATTACHED -> "Comment.Attach.You"
            ActivityType.GROUPED_ATTACH_ATTACHMENTS -> "Comment.Attach.You.Many"
            ActivityType.ATTACHMENT_TITLES_UPDATED -> "Comment.AttachmentTitleUpdated.You"
            ActivityType.ATTACHMENT_VERSION_ADDED -> "Comment.AttachmentUpdated.Card.You"
            else -> null
        }
        val otherKey = when (comment.type) {
            ActivityType.ATTACHMENTS_ATTACHED -> "Comment.Attach.Other"
            ActivityType.GROUPED_ATTACH_ATTACHMENTS -> "Comment.Attach.Other.Many"
            ActivityType.ATTACHMENT_TITLES_UPDATED -> "Comment.AttachmentTitleUpdated.Other"
            ActivityType.ATTACHMENT_VERSION_ADDED -> "Comment.AttachmentUpdated.Card.Other"
            else -> null
        }
        val header = CommentHeaderBuilder.createHeader(headerBuilder, comment, pelteRen.prompt, youKey, otherKey)
        // The item's timestamp comes from the header. If the header is absent or is not a System
        // item, the whole result is null.
        val headerType = header?.type as? CommentItem.System

        return if (header != null && headerType != null) {
            // The mapNotNull below drops every attachment/version pair that cannot be resolved.
            // With no metadata or no attachments the list is empty rather than null.
            CommentViewData(
                comment.id,
                header.text,
                comment.createdAt,
                CommentItem.SystemAttachment(
                    headerType.timestamp,
                    comment.metadata?.attachments?.mapNotNull { (attachmentId, versionId) ->
                        val attachment = pelteRen.attachments.firstOrNull { attachment ->
                            attachment.mostRecent.attachmentId == attachmentId
                        }
                        // An attachment is matched by the id of its most recent version, and then
                        // the exact version is searched among its versions. A miss at either step
                        // yields null for that entry.
                        val version = attachment?.versions?.firstOrNull {
                            it.documentVersion.versionId == versionId
                        }

                        version?.let {
                            // These keys differ from the header keys: any type other than title
                            // update or version added falls back to the "NoEmoji" attach wording.
                            val key = if (comment.isSender) {
                                when (comment.type) {
                                    ActivityType.ATTACHMENT_TITLES_UPDATED -> "Comment.AttachmentTitleUpdated.You"
                                    ActivityType.ATTACHMENT_VERSION_ADDED -> "Comment.AttachmentUpdated.You"
                                    else -> "Comment.Attach.You.NoEmoji"
                                }
                            } else {
                                when (comment.type) {
                                    ActivityType.ATTACHMENT_TITLES_UPDATED -> "Comment.AttachmentTitleUpdated.Other"
                                    ActivityType.ATTACHMENT_VERSION_ADDED -> "Comment.AttachmentUpdated.Other"
                                    else -> "Comment.Attach.Other.NoEmoji"
                                }
                            }
                            val message = stringResolver.resolve(key, comment, pelteRen.prompt)

                            // A null or empty message drops the entry instead of showing a line
                            // with no wording.
                            if (!message.isNullOrEmpty()) {
                                // For example, a resolved message "Added", fileCore "report",
                                // fileType raw value "pdf" and a formatted size give "Added —
                                // report.pdf (<size>)".
                                val text =
                                    "$message — ${it.fileCore}.${it.fileType.rawValue} (${timeFormatter.formatBytes(it.fileSize)})"
                                CommentInlineAttachment(
                                    it.attachmentId,
                                    it.status,
                                    text
                                )
                            } else {
                                null
                            }
                        }
                    }.orEmpty()
                )
            )
        } else {
            null
        }
    }
}
