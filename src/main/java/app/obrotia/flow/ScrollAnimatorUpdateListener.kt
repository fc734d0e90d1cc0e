/*
 * Applies each frame of an int height animation to the recycler through the activity's
 * setRecyclerHeight.
 */
package app.obrotia.flow

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity

/**
 * Applies each animated value as the recycler's height.
 */
class ScrollAnimatorUpdateListener(
    private val activity: ObroTiaActivity,
    private val recyclerView: RecyclerView,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the value from the animator passed at construction, not from the callback
        // argument. The Int cast holds because that animator is built with ofInt.
        val value = animator.animatedValue as Int
        activity.setRecyclerHeight(value, recyclerView)
    }
}
