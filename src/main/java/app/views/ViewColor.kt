package app.views

import android.content.Context
import androidx.core.content.ContextCompat
import app.resources2.getThemeColor

/**
 * A color that a view resolves against its context: a theme attribute ([AttrColor]) or a color
 * resource ([ResColor]).
 */
abstract class ViewColor {

    fun resolveColor(context: Context): Int = when (this) {
        is AttrColor -> context.getThemeColor(attr)
        is ResColor -> ContextCompat.getColor(context, res)
        else -> throw IllegalStateException("Unknown color $this")
    }
}
