/*
 * Runs as a delayed task that shrinks a recycler's height. A ValueAnimator goes from the starting
 * height down by the given amount. The update listener applies each frame as the height, and the
 * end listener resets the height to wrap content.
 */
package app.obrotia.flow

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity

/**
 * Animates the recycler's height from [fromHeight] down by [toHeight].
 */
class ScrollAnimationRunnable(
    private val fromHeight: Int,
    private val toHeight: Int,
    private val activity: ObroTiaActivity,
    private val recyclerView: RecyclerView
) : Runnable {
    /**
     * Despite its name, toHeight is the amount to subtract: fromHeight 600 and toHeight 150
     * animate from 600 to 450.
     */
    override fun run() {
        // Create animation
        val animator = ValueAnimator.ofInt(fromHeight, fromHeight - toHeight)
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 125
        animator.addUpdateListener(
            ScrollAnimatorUpdateListener(
                activity,
                recyclerView,
                animator
            )
        )

        animator.addListener(ScrollAnimationListener(activity, recyclerView))
        animator.start()
    }
}
