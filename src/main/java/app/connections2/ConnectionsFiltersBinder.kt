/*
 * Epoxy model for the filters cell in the connections grid. It spans every column and forwards any
 * tap on its root view to onCellClicked.
 */
package app.connections2

import android.view.View
import android.widget.LinearLayout
import app.binding.ContainerBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class ConnectionsFiltersBinder(
    @JvmField val onCellClicked: () -> Unit,
) : ViewBindingEpoxyModel<ContainerBinding>() {

    init {
        // The fixed id identifies this cell across model rebuilds, so two instances in one list
        // would share it.
        id("ConnectionsFilters")
    }

    override fun getDefaultLayout(): Int = R.layout.item_connections_filters_cell

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun bind(binding: ContainerBinding): Unit = with(binding) {
        root.setOnClickListener {
            onCellClicked()
        }
    }

    /**
     * The cast requires the root of item_connections_filters_cell to be a LinearLayout.
     */
    override fun createBinding(view: View): ContainerBinding = ContainerBinding(view as LinearLayout)
}
