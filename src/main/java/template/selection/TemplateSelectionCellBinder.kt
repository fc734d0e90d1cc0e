/*
 * Binds one template selection cell in an Epoxy list. The model is keyed by the template id. On
 * bind it loads the icon drawable into the icon view through Coil, fills the name, prompt title
 * and created labels, and reports the template id when the cell is clicked.
 */
package template.selection

import android.view.View
import app.binding.ItemTemplateSelectionCellBinding
import identifiers.Identifier
import coil.request.ImageRequest
import app.templates.model.TemplateSummary
import coil.imageLoader
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import java.util.UUID

data class TemplateSelectionCellBinder(
    @JvmField
    val viewData: TemplateSelectionCellViewData,
    @JvmField
    val onCellClicked: (Identifier<TemplateSummary, UUID>) -> Unit,
) : ViewBindingEpoxyModel<ItemTemplateSelectionCellBinding>() {
    init {
        // Epoxy uses this string id for diffing, so two cells with the same template id are
        // treated as the same item.
        id(viewData.id.toString())
    }

    override val layoutId: Int
        get() = R.layout.item_template_selection_cell

    override fun bind(binding: ItemTemplateSelectionCellBinding): Unit = with(binding) {
        val imageLoader = itemTemplateSelectionCellIcon.context.imageLoader
        val request = ImageRequest.Builder(itemTemplateSelectionCellIcon.context)
            .data(viewData.iconRes)
            .target(itemTemplateSelectionCellIcon)
            .build()
        // enqueue returns at once, and the icon appears when the load finishes.
        imageLoader.enqueue(request)
        itemTemplateSelectionCellName.text = viewData.nameLabel
        itemTemplateSelectionCellPromptTitle.text = viewData.promptTitleLabel
        itemTemplateSelectionCellCreated.text = viewData.createdLabel
        root.setOnClickListener { onCellClicked(viewData.id) }
    }

    override fun createBinding(view: View): ItemTemplateSelectionCellBinding =
        ItemTemplateSelectionCellBinding.bind(view)
}
