/*
 * One-shot layout listener: on the first layout change it unregisters itself, then calls g on the
 * activity's relations scroller with the constant noted below.
 */
package app.toolbar

import android.view.View
import com.brivotor.app.documents.ui.create.DocumentCreationActivity

class LayoutChangeScrollListener(
    private val activity: DocumentCreationActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first means later layouts do not repeat the call.
        view.removeOnLayoutChangeListener(this)
        // 130 is View.FOCUS_DOWN
        activity.contentBinding.relationsScroller.g(130)
    }
}
