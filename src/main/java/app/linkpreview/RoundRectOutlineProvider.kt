package app.linkpreview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outline provider that rounds only the top corners of a view by the given radius in pixels.
 */
class RoundRectOutlineProvider(val radius: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height
        // The outline reaches past the bottom edge, so only the top corners are rounded
        outline.setRoundRect(0, 0, width, height + radius, radius.toFloat())
    }
}
