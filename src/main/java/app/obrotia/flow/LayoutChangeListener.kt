/*
 * One-shot layout listener: on the first layout change, it detaches itself and asks the activity's
 * search input to lay out again after a delay.
 */
package app.obrotia.flow

import android.view.View
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity

class LayoutChangeListener(
    private val activity: ObroTiaActivity,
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
        // Removing the listener first stops later layout passes from queuing more delayed
        // requests.
        view.removeOnLayoutChangeListener(this)
        activity.contentBinding.searchInput.requestLayoutDelayed(130)
    }

}
