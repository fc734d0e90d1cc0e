/*
 * Builds chat bubble data for comments. Comments the viewer sent become sent items with a
 * read/unread status. Other comments become received items with an optional header and an avatar.
 * Grouping depends on the comment's index in the prompt's comment list: the neighbouring comments
 * decide whether a header or an avatar is shown. Other formatters reuse buildItemForRole to supply
 * a role-specific header.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.PromptWithDetail
import app.avatar.AvatarData
import app.emoji.EmojiOnlyChecker
import app.pelteren.comments.CommentViewData
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentItem
import javax.inject.Inject

/**
 * Holds the resources behind the ResourceProvider interface.
 */
class CommentFormatter @Inject constructor(
    private val userFormatter: EmojiOnlyChecker,
    resources: ContextResourceProvider
) : ItemFormatter {

    private val resources: ResourceProvider = resources

    override fun textForItem(comment: Comment, pelteRen: PromptWithDetail, index: Int) =
        buildItem(comment, pelteRen, index, null)

    /**
     * Builds the bubble for one comment. A non-null headerText overrides the header that would
     * otherwise be derived for received comments.
     */
    fun buildItem(
        comment: Comment,
        pelteRen: PromptWithDetail,
        index: Int,
        headerText: String?
    ): CommentViewData {
        val text = comment.trimmedText
        // Only the presence of an edit marks the comment as edited; the edit's content is not
        // used.
        val editedText = if (comment.edited != null) {
            resources.getString(R.string.prompt_detail_comment_meta_edited)
        } else {
            null
        }
        // Empty text is never treated as emoji-only, so the emoji check runs only on non-empty
        // text.
        val isEmojiOnly = text.isNotEmpty() && userFormatter.containsOnlyEmoji(text)
        val prompt = pelteRen.prompt
        val id = comment.id
        val createdAt = comment.createdAt

        // When the prompt is solo or all non-group, no status is computed and statusText stays
        // null.
        return if (comment.isSender) {
            // Read once any non-pending participant's last read time is after the comment
            val statusText = if (!prompt.isSoloOrAllNonGroup()) {
                when (prompt.participants.filter { !it.isPending }.any {
                    it.lastRead?.let { time -> time > createdAt } ?: false
                }) {
                    true -> resources.getString(R.string.prompt_detail_comment_status_read)
                    false -> resources.getString(R.string.prompt_detail_comment_status_unread)
                }
            } else {
                null
            }

            CommentViewData(
                id,
                text,
                createdAt,
                CommentItem.ChatSent(
                    headerText,
                    editedText,
                    statusText,
                    isEmojiOnly
                )
            )
        } else {
            // A header from buildItemForRole is kept as it is; derivation happens only when none
            // was given.
            var header = headerText
            val sender = comment.sender
            if (header == null) {
                header = when {
                    // A header is shown only when isNextSameAuthor is true, that is, when this
                    // comment ends a run by one sender. For a comment attached to the prompt, the
                    // header uses the removed-participant string formatted with sender.middleName.
                    // Otherwise a plain sender.middleName header needs more than two participants.
                    comment.isAttachedTo(prompt) && isNextSameAuthor(comment, pelteRen, index) -> {
                        resources.getString(R.string.prompt_detail_comment_participant_removed, sender.middleName)
                    }
                    prompt.participants.size > 2 && isNextSameAuthor(comment, pelteRen, index) -> {
                        sender.middleName
                    }
                    else -> null
                }
            }
            // At index 0, getOrNull(-1) gives null, so the first comment always shows an avatar.
            val previous = pelteRen.comments.getOrNull(index - 1)
            // The avatar is hidden only when the previous comment has text from the same sender
            // identifier. A previous comment with empty text does not hide it.
            val showAvatar = previous?.let {
                it.text.isNullOrEmpty().not() && it.sender.identifier == sender.identifier
            } != true

            // The last flag is true when the sender is inactive or appears in removedParticipants
            // by uuidMapping.
            val avatar = if (showAvatar) AvatarData(
                sender.initials, sender.avatarPath, sender.middleName,
                !sender.isActive || prompt.removedParticipants.any { it.uuidMapping == sender.identifier }
            ) else {
                null
            }

            CommentViewData(
                id,
                text,
                createdAt,
                CommentItem.ChatReceived(
                    avatar,
                    header,
                    editedText,
                    isEmojiOnly
                )
            )
        }
    }

    /**
     * Returns true unless the next comment has text and comes from the same sender;
     * also true when there is no next comment.
     */
    fun isNextSameAuthor(comment: Comment, pelteRen: PromptWithDetail, index: Int): Boolean {
        val next = pelteRen.comments.getOrNull(index + 1) ?: return true
        return !(next.text.isNullOrEmpty().not() && next.sender.identifier == comment.sender.identifier)
    }


    /**
     * Only the lambda for the viewer's role is invoked, so the other role's text is never
     * resolved.
     */
    fun buildItemForRole(
        comment: Comment,
        pelteRen: PromptWithDetail,
        index: Int,
        youText: () -> String?,
        otherText: () -> String?
    ): CommentViewData {
        val headerText = if (comment.isSender) {
            youText()
        } else {
            otherText()
        }

        return buildItem(comment, pelteRen, index, headerText)
    }
}
