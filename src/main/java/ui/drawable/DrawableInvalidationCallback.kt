/*
 * Relays a Drawable's redraw and animation requests to a DrawablePainter: an invalidation bumps
 * the painter's counter and recomputes its size, and frame runnables are posted to or removed from
 * the shared main-thread handler.
 */
package ui.drawable

import android.graphics.drawable.Drawable
import z0.f_2

/**
 * A [Drawable.Callback] that invalidates the [painter] and runs scheduled callbacks on the [mainHandler].
 */
class DrawableInvalidationCallback(val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(drawable: Drawable) {
        // The painter reads this counter while drawing, so changing it triggers a redraw.
        painter.invalidateCount.value++
        painter.size.value = f_2(painter.drawable.getIntrinsicSize())
    }

    override fun scheduleDrawable(drawable: Drawable, what: Runnable, whenMillis: Long) {
        // The Drawable passes whenMillis as a time on the uptime clock, which is the clock
        // Handler.postAtTime expects.
        mainHandler.value.postAtTime(what, whenMillis)
    }

    override fun unscheduleDrawable(drawable: Drawable, what: Runnable) {
        mainHandler.value.removeCallbacks(what)
    }
}
