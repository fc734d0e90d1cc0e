package app.linkpreview

import androidx.core.util.PatternsCompat
import app.data.EmailValidator
import app.pelteren.comments.CommentViewData
import com.brivotor.app.pelteren.ui.comments.CommentItem
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CommentLinkProcessor(private val regexEvaluator: EmailValidator) {
    val urlPattern by lazy {
        PatternsCompat.WEB_URL.toRegex()
    }

    // Strips the matched text; the avatar stays only for typeIndex 1 and the heading only for typeIndex 2.
    fun CommentViewData.removeRange(range: MatchResult, typeIndex: Int) = copy(
        text = range.range.let { r ->
            text.replaceRange(r.start, r.endInclusive + 1, "")
        }.trim(),
        type = when (val type = type) {
            is CommentItem.ChatSent -> type.copy(
                heading = type.heading?.takeIf { typeIndex == 2 }
            )
            is CommentItem.ChatReceived -> type.copy(
                avatar = type.avatar?.takeIf { typeIndex == 1 },
                heading = type.heading?.takeIf { typeIndex == 2 }
            )
            else -> type
        }
    )

    // Turns the comment into a link comment; the avatar is dropped for typeIndex 1 and the heading for typeIndex 2.
    fun CommentViewData.attachUrl(url: HttpUrl, typeIndex: Int) = copy(
        text = url.toString(),
        type = when (val type = type) {
            is CommentItem.ChatSent -> CommentItem.LinkSent(
                heading = type.heading?.takeIf { typeIndex != 2 },
                status = type.status,
                url = url,
                preview = null
            )
            is CommentItem.ChatReceived -> CommentItem.LinkReceived(
                avatar = type.avatar?.takeIf { typeIndex != 1 },
                heading = type.heading?.takeIf { typeIndex != 2 },
                url = url,
                preview = null
            )
            else -> type
        }
    )

    /**
     * A chat comment with a web address in its text, as the parts the list shows: the link as a
     * link comment and the rest of the text as a chat comment, in the order they are written (the
     * part written first keeps the heading, the other the avatar); other comments stay whole.
     */
    fun intoCommentPlaceholder(comment: CommentViewData): List<CommentViewData> {
        if (comment.type !is CommentItem.ChatSent && comment.type !is CommentItem.ChatReceived) return listOf(comment)
        val match = urlPattern.find(comment.text) ?: return listOf(comment)
        val url = match.value.toHttpUrlOrNull() ?: "https://${match.value}".toHttpUrlOrNull() ?: return listOf(comment)
        return when {
            comment.text.trim() == match.value -> listOf(comment.attachUrl(url, 0))
            match.range.first == 0 -> listOf(comment.attachUrl(url, 1), comment.removeRange(match, 1))
            else -> listOf(comment.removeRange(match, 2), comment.attachUrl(url, 2))
        }
    }
}
