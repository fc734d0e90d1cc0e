package ui.drawable

import a1.d0_2
import a1.t1_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.activity.p_2
import b2.m_2
import c1.g_2
import i2.k_2
import k0.p2_2
import kotlinx.coroutines.i0_2
import z0.f_2

public class DrawablePainter(val drawable: Drawable) : d1.c_2(), p2_2 {
    val invalidateCount = p_2.v(0)
    val size = p_2.v(f_2(drawable.getIntrinsicSize()))
    val callback by lazy { DrawableInvalidationCallback(this) }

    init {
        // Update the drawable bounds from its intrinsic dimensions if available.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    // Applies the alpha, scaled to 0..255, to the drawable
    override fun a(alpha: Float): Boolean {
        // Example: alpha 0.5 gives 127.5 before conversion to an int in 0..255.
        val alphaInt = i0_2.e(m_2.e(alpha * 255), 0, 255)
        drawable.alpha = alphaInt
        return true
    }

    override fun b() {
        // Shares c()'s teardown: stop, hide, then detach the callback.
        c()
    }

    // Stops the drawable and detaches the callback
    override fun c() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        // Cleared only after stopping and hiding, so the drawable is inactive before it loses its
        // callback.
        drawable.callback = null
    }

    // Attaches the callback and starts the drawable
    override fun d() {
        // Attached before start(), so an animation's first frame can already invalidate and
        // schedule through the callback.
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun e(colorFilter: t1_2?): Boolean {
        drawable.colorFilter = colorFilter?.a
        return true
    }

    // Maps the layout direction by its ordinal onto the drawable
    override fun f(layoutDirection: k_2) {
        drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> android.util.LayoutDirection.LTR
                1 -> android.util.LayoutDirection.RTL
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    // Packed intrinsic size of the drawable
    override fun h(): Long = size.value.a

    override fun i(drawScope: g_2) {
        val canvas = drawScope.f0().e()
        // Reading this ensures that we invalidate when invalidateDrawable() is called
        invalidateCount.value
        // Update the Drawable's bounds
        drawable.setBounds(0, 0, m_2.e(f_2.d(drawScope.c())), m_2.e(f_2.b(drawScope.c())))
        try {
            // o() runs in finally, so it still pairs with e() if draw throws.
            canvas.e()
            drawable.draw((canvas as d0_2).a)
        } finally {
            canvas.o()
        }
    }
}
