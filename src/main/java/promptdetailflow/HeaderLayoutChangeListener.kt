/*
 * A one-shot layout listener.
 */
package promptdetailflow

import android.view.View
import com.brivotor.app.pelteren.ui.PelteRenActivity

/**
 * Added to the prompt detail's pager when a tap opens the header again: on the pager's next layout
 * (with the header shown, the pager is shorter) it unregisters itself and asks for one more layout
 * pass after this one, so the current page is measured again for the pager's new height.
 */
class HeaderLayoutChangeListener(
    private val activity: PelteRenActivity,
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
        // Unregisters first so this runs only for the first layout change after being added.
        view.removeOnLayoutChangeListener(this)
        // A finishing screen gets no further layout pass.
        if (activity.isFinishing) return
        // Posting defers requestLayout until the current layout pass has finished, because a
        // layout requested during a pass is not guaranteed to run again for this change.
        view.post { view.requestLayout() }
    }
}
