/*
 * Acts only when the height animation ends, handing WRAP_CONTENT to setRecyclerHeight; start,
 * repeat and cancel do nothing.
 */
package app.toolbar

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.app.documents.ui.create.DocumentCreationActivity

class ScrollAnimatorListener(
    private val activity: DocumentCreationActivity,
    private val recyclerView: RecyclerView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    /**
     * Android also calls this after a cancel, so the reset runs either way.
     */
    override fun onAnimationEnd(animator: Animator) {
        activity.setRecyclerHeight(RecyclerView.LayoutParams.WRAP_CONTENT, recyclerView)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
