/*
 * Animates a height from measuredHeight down by itemHeight over 125 ms on an accelerating curve.
 * The update listener passes each value to the activity, and the end listener sets the recycler
 * back to WRAP_CONTENT.
 */
package app.toolbar

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.app.documents.ui.create.DocumentCreationActivity

class ScrollAnimationRunnable(
    private val measuredHeight: Int,
    private val itemHeight: Int,
    private val activity: DocumentCreationActivity,
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        // For example, 600 and 120 animate from 600 down to 480.
        val animator = ValueAnimator.ofInt(measuredHeight, measuredHeight - itemHeight).apply {
            interpolator = AccelerateInterpolator()
            duration = 125L
            addUpdateListener(ScrollAnimatorUpdateListener(activity, recyclerView, this))
            addListener(ScrollAnimatorListener(activity, recyclerView))
        }
        animator.start()
    }
}
