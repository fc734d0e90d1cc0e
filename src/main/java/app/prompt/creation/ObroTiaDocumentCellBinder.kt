/*
 * An Epoxy model that fills one document cell of the prompt creation screen from
 * DocumentCellViewData. Taps on its remove button are reported through onRemoveClicked with that
 * document's id. Because it is a data class, two binders compare equal only when both their
 * viewData and their callback are equal.
 */
package app.prompt.creation

import android.content.res.ColorStateList
import android.view.View
import app.binding.ItemObroTiaDocumentCellBinding
import app.documents.model.Document
import identifiers.Identifier
import viewdata.DocumentCellViewData
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import java.util.UUID

data class ObroTiaDocumentCellBinder(
    @JvmField
    val viewData: DocumentCellViewData,
    @JvmField internal val onRemoveClicked: (Identifier<Document, UUID>) -> Unit
): ViewBindingEpoxyModel<ItemObroTiaDocumentCellBinding>() {

    override val layoutId = R.layout.item_prompt_creation_document_cell

    init {
        // The Epoxy model id is set once, at construction, from the document id.
        id(i0_2.c(viewData.id))
    }

    override fun bind(binding: ItemObroTiaDocumentCellBinding): Unit = with(binding) {
        icon.setImageResource(viewData.fileKind.iconResId)
        icon.contentDescription = root.context.getString(viewData.fileKind.titleResId)
        icon.backgroundTintList =
            ColorStateList.valueOf(viewData.fileKind.color.resolve(root.context))
        filenameLabel.text = viewData.title
        fileTypeLabel.text = viewData.fileType
        // The listener captures viewData.id, so a rebind with new view data replaces it with the
        // new document's id.
        remove.setOnClickListener { onRemoveClicked(viewData.id) }
    }

    override fun createBinding(view: View): ItemObroTiaDocumentCellBinding {
        return ItemObroTiaDocumentCellBinding.bind(view)
    }
}
