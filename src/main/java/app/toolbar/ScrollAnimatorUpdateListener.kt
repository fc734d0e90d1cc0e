/*
 * Passes each animated Int to setRecyclerHeight on every frame.
 */
package app.toolbar

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.app.documents.ui.create.DocumentCreationActivity

class ScrollAnimatorUpdateListener(
    private val activity: DocumentCreationActivity,
    private val recyclerView: RecyclerView,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the animator given at construction, which ScrollAnimationRunnable sets to the same
        // object as animation.
        activity.setRecyclerHeight(animator.animatedValue as Int, recyclerView)
    }
}
