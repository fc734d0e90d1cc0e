/*
 * Epoxy model for the heading row of the suggested connections. It binds its title and action text
 * into the item layout, takes a full row of the grid, and reports the active group when its action
 * is tapped.
 */
package cells

import android.view.View
import app.binding.ItemSuggestedSubheadBinding
import app.view.GroupId
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

/**
 * The heading of the suggested connections, with an action ("see all") that opens the full list of
 * the active group.
 */
data class SuggestedSubhead(
    val title: String,
    val actionTitle: String,
    val action: (GroupId) -> Unit,
) : ViewBindingEpoxyModel<ItemSuggestedSubheadBinding>() {

    init {
        // Epoxy tells models apart by id, so every instance of this heading shares one identity.
        id("SuggestedSubhead")
    }

    override fun getDefaultLayout(): Int = R.layout.item_suggested_subhead

    /**
     * Returning the total span count makes the heading fill a whole row in a grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun createBinding(view: View): ItemSuggestedSubheadBinding = ItemSuggestedSubheadBinding.bind(view)

    override fun bind(binding: ItemSuggestedSubheadBinding) = with(binding) {
        itemSuggestedSubheadTitle.text = title
        itemSuggestedSubheadAction.text = actionTitle
        // The tap always passes GroupId.Active, whichever list the heading sits above.
        itemSuggestedSubheadAction.setOnClickListener { action(GroupId.Active) }
    }
}
