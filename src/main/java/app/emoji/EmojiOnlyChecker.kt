package app.emoji

import android.text.Spannable
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan

class EmojiOnlyChecker(
    private val emojiCompat: EmojiCompat,
) {

    fun containsOnlyEmoji(text: String): Boolean {
        // Before EmojiCompat has loaded, emoji cannot be recognised, so the answer is false rather
        // than a guess.
        if (emojiCompat.loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) return false
        if (text.isEmpty()) return false

        // At most three emoji are processed; a fourth is left without a span.
        val processed = emojiCompat.process(
            text,
            0,
            text.length,
            3,
            EmojiCompat.REPLACE_STRATEGY_ALL
        )

        if (processed is Spannable) {
            // Spans are queried over the whole text, up to and including the last character.
            val spans = processed.getSpans(0, processed.length, EmojiSpan::class.java)
            if (spans.isEmpty()) return false

            // For "😀😀", two spans of two UTF-16 units each give total 4, matching length 4.
            var total = 0
            for (span in spans) {
                total += processed.getSpanEnd(span) - processed.getSpanStart(span)
            }

            // If total emoji-span length != entire text length, it has other chars too.
            return total == text.length &&
                    spans.size <= 3
        }

        return false
    }
}
