/*
 * One-shot layout listener. After the view is laid out, it computes the column count from the
 * RecyclerView, stores it in the shared ConnectionsActivity.columnCount, and pushes it to the
 * controller and the grid layout manager.
 */
package app.connections2

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.app.connections.ui.ConnectionsActivity

class ConnectionsLayoutChangeListener(
    private val connectionsActivity: ConnectionsActivity,
    private val recyclerView: RecyclerView,
    private val gridLayoutManager: GridLayoutManager,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener is removed first so that the layout triggered by the span change below does
        // not run it again.
        v.removeOnLayoutChangeListener(this)
        connectionsActivity.apply {
            ConnectionsActivity.columnCount = computeSpanCount(recyclerView)
            controller.setSpanCount(ConnectionsActivity.columnCount)
            gridLayoutManager.spanCount = ConnectionsActivity.columnCount
            gridLayoutManager.requestLayout()
            // Decoration offsets read spanCount, so they are recomputed for the new column count.
            recyclerView.invalidateItemDecorations()
        }
    }
}
