/*
 * Renders Markdown text into text views through one Markwon instance.
 */
package markdown

import android.content.Context
import android.widget.TextView
import io.noties.markwon.Markwon

/**
 * Shows comment and prompt text written in Markdown, formatted, in a text view (Markwon).
 */
class MarkdownRenderer(context: Context) {

    /**
     * Built once per renderer and reused for every render call.
     */
    private val markwon = Markwon.create(context)

    fun render(textView: TextView, text: String) {
        markwon.setMarkdown(textView, text)
    }
}
