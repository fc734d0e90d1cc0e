/*
 * An Epoxy view-binding model that fills one document row layout from a DocumentCellViewData and
 * routes taps back to the caller. The init block derives the model's Epoxy id from the document
 * id, through i0_2.c, before the model is handed to Epoxy. On each bind it applies the section
 * background, then the kind icon, the texts, the optional file type and the spinner, and finally
 * the click listener.
 */
package app.connectiondetail.documents2

import android.content.res.ColorStateList
import android.view.View
import app.binding.DocumentCellBinding
import app.cardsection.SectionItemType
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class DocumentCellBinder(
    private val sectionItemType: SectionItemType,
    private val viewData: DocumentCellViewData,
    private val onCellClicked: (DocumentCellViewData) -> Unit
) : ViewBindingEpoxyModel<DocumentCellBinding>() {

    init {
        // The model id comes from the document id, so the same document yields the same id each
        // time its model is rebuilt.
        g(i0_2.c(viewData.id))
    }

    /** The cell's document and click callback under the names the Java click handler reads. */
    @JvmField
    val item: DocumentCellViewData = viewData

    @JvmField
    val onClick: (DocumentCellViewData) -> Unit = onCellClicked

    override fun getLayoutResId() = R.layout.item_document_cell

    /** The model's id (Epoxy's id). */
    private fun g(id: String) {
        id(id)
    }

    override fun createBinding(view: View) = DocumentCellBinding.bind(view)

    override fun bind(binding: DocumentCellBinding) {
        val rootView = binding.root
        sectionItemType.updateSectionItemBackground(rootView)

        val data = viewData
        with(binding) {
            icon.setImageResource(data.fileKind.getIconResId())
            icon.contentDescription = rootView.context.getString(data.fileKind.getTitleResId())
            icon.backgroundTintList = ColorStateList.valueOf(data.fileKind.getColor().resolveColor(rootView.context))

            name.setText(data.title)

            subtitle.setText(data.fileType)
            // A null fileType collapses the subtitle with GONE, so it takes no space, rather than
            // leaving an empty line.
            subtitle.visibility = if (data.fileType != null) View.VISIBLE else View.GONE

            itemDocumentCellProgressIndicator.visibility =
                if (data.showProgressIndicator) View.VISIBLE else View.GONE

            title.setText(data.description)
        }

        // The listener is set again on every bind, so a recycled row view always reports this
        // model's viewData and not that of the row it showed before.
        rootView.setOnClickListener { onCellClicked(viewData) }
    }
}
