/*
 * Splits touches on a comment's text between its link spans and the bubble around it, forwarding
 * non-link touches in the bubble's coordinates.
 */
package markdown

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touches on a comment's rendered text: a tap on a link opens it; any other touch goes on to the
 * comment's bubble, so the bubble shows its pressed state and gets long clicks on the text too.
 */
class BubbleTouchListener(
    private val textView: TextView,
    private val bubble: View
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val link = linkAt(event)
        if (link != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                link.onClick(textView)
            }
            // Every event over a link is consumed, so the link opens only on release and the
            // bubble never sees it.
            return true
        }
        val bubbleEvent = MotionEvent.obtain(event)
        // Shifts the text view's own coordinates by its position, which matches the bubble's only
        // when the text view sits directly in it.
        bubbleEvent.offsetLocation(textView.left.toFloat(), textView.top.toFloat())
        val handled = bubble.onTouchEvent(bubbleEvent)
        bubbleEvent.recycle()
        return handled
    }

    private fun linkAt(event: MotionEvent): ClickableSpan? {
        val text = textView.text as? Spanned ?: return null
        val layout = textView.layout ?: return null
        // Padding is removed and scroll added to reach the text layout's coordinates.
        val x = event.x - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x)
        return text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }
}
