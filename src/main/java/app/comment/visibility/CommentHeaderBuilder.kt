package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import com.brivotor.app.pelteren.ui.comments.CommentItem
import com.brivotor.android.getbusy.R
import org.threeten.bp.ZonedDateTime
import app.time.DateTimeFormatters
import app.time.Clock as PdfSaveService
import app.resources2.ResourceProvider

/**
 * Comment headers resolve their text from one of two string options:
 *
 * 1. "Recipient" = the current user (i.e. receiving user) did not send the comment
 * 2. "Sender" = the current user (i.e. receiving user) sent the comment
 */
private typealias SenderStringResolver = () -> String?
private typealias RecipientStringResolver = () -> String?

class CommentHeaderBuilder(
    private val timestampFormatter: PdfSaveService,
    private val stringResolver: TextResolver,
    private val resourceStrings: ResourceProvider
) {

    /**
     * Built-in kinds of timestamp displays available for any comment header
     */
    companion object {
        /**
         * Values are matched in buildHeaderFromSources; any other value throws there.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        const val TYPE_NONE = 1
        const val TYPE_INCLUDE_TIME = 2
        const val TYPE_WILDCARD = 3

        /** [createHeader] on [builder], with the default timestamp. */
        fun createHeader(builder: CommentHeaderBuilder, comment: Comment, prompt: Prompt, sender: String?, recipient: String?): CommentViewData? =
            builder.createHeader(comment, prompt, sender, recipient)
    }

    fun buildHeader(
        comment: Comment,
        prompt: Prompt,
        sender: String?,
        recipient: String?,
        timestampType: Int = TYPE_WILDCARD
    ): CommentViewData? {
        // A null key skips resolution, so that role gets no header.
        return buildHeaderFromSources(comment, {
            sender?.let { stringResolver.resolve(it, comment, prompt) }
        }, {
            recipient?.let { stringResolver.resolve(it, comment, prompt) }
        }, timestampType)
    }


    /** The header of a system comment, from the sender's and the recipient's string keys. */
    fun createHeader(comment: Comment, prompt: Prompt, sender: String?, recipient: String?, timestampType: Int = TYPE_WILDCARD): CommentViewData? =
        buildHeader(comment, prompt, sender, recipient, timestampType)

    fun buildHeaderFromSources(
        comment: Comment,
        sender: SenderStringResolver,
        recipient: RecipientStringResolver,
        timestampType: Int
    ): CommentViewData? {
        // only the resolver for the current user's role is invoked
        val message = (if (comment.isSender) sender else recipient).invoke()
        // An empty resolved string also hides the header.
        if (message.isNullOrEmpty()) return null

        val timestamp = when (timestampType) {
            TYPE_NONE -> null
            // Absolute date and time in the formatter's zone, joined by the date_at_time resource.
            TYPE_INCLUDE_TIME -> {
                val userTime = ZonedDateTime.ofInstant(comment.createdAt, timestampFormatter.zone())
                val date = DateTimeFormatters.date.format(userTime)
                val time = DateTimeFormatters.time.format(userTime)
                resourceStrings.getString(R.string.date_at_time, date, time)
            }
            // Relative form in the same zone; this is the default for buildHeader.
            TYPE_WILDCARD -> {
                val userTime = ZonedDateTime.ofInstant(comment.createdAt, timestampFormatter.zone())
                DateTimeFormatters.relative.format(userTime)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        return CommentViewData(
            commentId = comment.id,
            text = message,
            type = CommentItem.System(timestamp),
            createdAt = comment.createdAt
        )
    }

}
