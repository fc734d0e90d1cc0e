/*
 * Declares notifications for a drawable being added, invalidated or removed.
 */
package app.drawable.callback

import android.graphics.drawable.Drawable

/**
 * Callback receiving drawables.
 */
interface DrawableCallback {
    fun onDrawableAdded(drawable: Drawable)

    fun onDrawableInvalidated(drawable: Drawable)

    fun onDrawableRemoved(drawable: Drawable)
}
