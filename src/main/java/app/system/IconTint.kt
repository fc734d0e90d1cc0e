package app.system

import android.content.Context
import androidx.annotation.ColorInt

/**
 * A colour that view data names without a Context (a theme attribute or a colour resource),
 * resolved when a view is bound.
 */
abstract class IconTint {
    @ColorInt
    abstract fun resolve(context: Context): Int
}
