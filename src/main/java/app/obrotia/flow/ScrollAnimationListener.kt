package app.obrotia.flow

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity

/**
 * Creates a listener for the animation end event.
 */
class ScrollAnimationListener(
    private val activity: ObroTiaActivity,
    private val recyclerView: RecyclerView
) : Animator.AnimatorListener {
    /**
     * A cancel leaves the last animated height in place, since only end restores wrap content.
     */
    override fun onAnimationCancel(animation: Animator) = Unit

    /**
     * Releases the fixed height so the recycler sizes to its content again after the shrink.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Set height back to wrap content
        activity.setRecyclerHeight(RecyclerView.LayoutParams.WRAP_CONTENT, recyclerView)
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
