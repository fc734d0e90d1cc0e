/*
 * Epoxy model for one document row of the connection detail list. The section item type sets the
 * row background. The file kind supplies the icon, its description and its tint. The title, file
 * type and progress flag fill the remaining views, and a click passes the row's data to the
 * supplied callback.
 */
package app.connectiondetail

import android.view.View
import android.content.res.ColorStateList
import app.binding.ItemConnectionDetailDocumentCellBinding
import app.cardsection.SectionItemType
import app.connectiondetail.documents2.DocumentCellViewData
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class ConnectionDetailDocumentCellBinder(
    val sectionItemType: SectionItemType,
    val viewData: DocumentCellViewData,
    val onCellClicked: (DocumentCellViewData) -> Unit,
) : ViewBindingEpoxyModel<ItemConnectionDetailDocumentCellBinding>() {

    init {
        // Set once at construction, so the id depends only on the document id and not on the
        // title, file type or progress.
        id("Document-${i0_2.c(viewData.id)}")
    }

    /** The cell's document and click callback under the names the Java click handler reads. */
    @JvmField
    val item: DocumentCellViewData = viewData

    @JvmField
    val onClick: (DocumentCellViewData) -> Unit = onCellClicked

    override fun getDefaultLayout(): Int = R.layout.item_connection_detail_document_cell

    override fun bind(binding: ItemConnectionDetailDocumentCellBinding): Unit = with(binding) {
        val root = this.root

        sectionItemType.applyBackground(root)

        val fileKindIcon = viewData.fileKind.iconResId
        val context = root.context
        val fileKindTitle = context.getString(viewData.fileKind.titleResId)
        itemConnectionDetailDocumentCellIcon.setImageResource(fileKindIcon)
        itemConnectionDetailDocumentCellIcon.contentDescription = fileKindTitle
        // The colour is resolved against the view's own context on each bind, then applied as a
        // single-state tint list.
        itemConnectionDetailDocumentCellIcon.backgroundTintList = ColorStateList.valueOf(viewData.fileKind.color.resolve(context))

        itemConnectionDetailDocumentCellName.text = viewData.title

        itemConnectionDetailDocumentCellFileType.text = viewData.fileType
        // A null file type uses GONE rather than INVISIBLE, so the hidden label takes no layout
        // space.
        itemConnectionDetailDocumentCellFileType.visibility = if (viewData.fileType != null) View.VISIBLE else View.GONE

        // The progress view is shown or hidden on every bind, so a reused view never keeps another
        // row's indicator.
        itemConnectionDetailDocumentCellProgress.visibility = if (viewData.showProgressIndicator) View.VISIBLE else View.GONE

        // The listener is replaced on each bind, so a reused view reports the data of the row it
        // now shows.
        root.setOnClickListener {
            onCellClicked(viewData)
        }
    }

    override fun createBinding(view: View): ItemConnectionDetailDocumentCellBinding =
        ItemConnectionDetailDocumentCellBinding.bind(view)
}
