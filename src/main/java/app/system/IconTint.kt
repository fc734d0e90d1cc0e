/*
 * Lets view data carry a colour that needs a Context before it becomes a packed ARGB int.
 * Subclasses implement resolve, and resolveColor only forwards to it.
 */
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

    /** The same colour, under the name some binders call it by. */
    @ColorInt
    fun resolveColor(context: Context): Int = resolve(context)
}
