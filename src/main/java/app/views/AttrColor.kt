package app.views

import android.content.Context
import app.system.IconTint
import app.resources2.getThemeColor

/**
 * A tint given as a theme attribute, resolved against the current theme.
 */
data class AttrColor(val attr: Int) : IconTint() {
    override fun resolve(context: Context): Int = context.getThemeColor(attr)
}
