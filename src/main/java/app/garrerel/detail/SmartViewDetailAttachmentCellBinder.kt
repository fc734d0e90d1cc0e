/*
 * Draws one attachment row with the document cell layout and reports each tap with the full cell,
 * prompt id included.
 */
package app.garrerel.detail

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isVisible
import app.binding.DocumentCellBinding
import app.cardsection.SectionItemType
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class SmartViewDetailAttachmentCellBinder(
        private val sectionItemType: SectionItemType,
        private val viewData: SmartViewDetailAttachmentCell,
        private val onCellClicked: (SmartViewDetailAttachmentCell) -> Unit
) : ViewBindingEpoxyModel<DocumentCellBinding>() {

    /**
     * The model id joins a value derived from the prompt id and one derived from the attachment
     * id, with a hyphen between them.
     */
    init {
        id("${i0_2.c(viewData.promptId)}-${i0_2.c(viewData.attachmentCell.id)}")
    }

    /** The cell and its click callback under the names the Java click handler reads. */
    @JvmField
    val item: SmartViewDetailAttachmentCell = viewData

    @JvmField
    val onClick: (SmartViewDetailAttachmentCell) -> Unit = onCellClicked

    /**
     * Every bind sets each view's content, visibility and click listener, because a recycled row
     * may still hold a previous cell's state.
     */
    override fun bind(binding: DocumentCellBinding): Unit = with(binding) {
        sectionItemType.applyBackground(root)

        val attachmentCell = viewData.attachmentCell

        val fileKind = attachmentCell.fileKind
        val iconRes = fileKind.iconResId
        icon.apply {
            setImageResource(iconRes)
            contentDescription = root.context.getString(fileKind.titleResId)
            val statusColor = fileKind.color
            // The icon background is tinted with the file kind's colour, resolved against the
            // row's context.
            backgroundTintList = ColorStateList.valueOf(statusColor.resolveColor(root.context))
        }

        name.text = attachmentCell.title
        subtitle.apply {
            text = attachmentCell.fileType
            isVisible = attachmentCell.fileType != null
        }
        // The progress view is hidden for every attachment row.
        progress.isVisible = false

        title.text = attachmentCell.description

        root.setOnClickListener {
            onCellClicked(viewData)
        }

    }

    /**
     * The layout and createBinding must match, because bind reads the views of
     * DocumentCellBinding.
     */
    override fun getDefaultLayout(): Int = R.layout.item_document_cell
    override fun createBinding(rootView: View): DocumentCellBinding = DocumentCellBinding.bind(rootView)

}
