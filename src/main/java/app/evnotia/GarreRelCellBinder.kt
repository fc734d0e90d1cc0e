/*
 * Binds one collection cell's view data into a two-text row for an Epoxy list. The section item
 * type styles the row background. The label fills the subtitle view, and the optional counter
 * fills the title view. A click on the row reports the cell back through the supplied callback.
 */
package app.evnotia

import android.view.View
import androidx.core.view.isGone
import app.binding.LinearTextPairBinding
import app.cardsection.SectionItemType
import com.brivotor.android.getbusy.R
import com.brivotor.app.garrerel.ui.collection.CollectionCell
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

internal data class GarreRelCellBinder(
    private val itemType: SectionItemType,
    @JvmField
    val viewData: GarreRelCellViewData,
    @JvmField
    val onCellClicked: (CollectionCell) -> Unit
) : ViewBindingEpoxyModel<LinearTextPairBinding>() {

    init {
        // The model id is taken from the cell's id, so two binders built for the same cell share
        // an id.
        id(viewData.cellType.cellId)
    }

    public override fun getDefaultLayout() = R.layout.item_smart_views_cell

    override fun bind(binding: LinearTextPairBinding): Unit = with(binding) {
        itemType.applyBackground(root)
        subtitle.text = viewData.titleLabel
        viewData.counter.apply {
            title.text = this?.toString()
            // A null counter hides the title view instead of leaving it empty; a counter of 5
            // shows "5".
            title.isGone = this == null
        }
        root.setOnClickListener { onCellClicked(viewData.cellType) }
    }

    override fun createBinding(view: View): LinearTextPairBinding = LinearTextPairBinding.bind(view)
}
