/*
 * Draws one relation row in a list: an icon, a label and a remove button whose click hands the
 * row's relation key to onRemoveClicked. The model id is set from that key when the model is
 * built, and createBinding wraps the inflated view for bind. Faded rows tint the icon and label
 * with the disabled color and hide the remove button.
 */
package app.toolbar

import android.content.res.ColorStateList
import android.view.View
import app.connectiondetail.documents2.DocumentRelationViewData
import app.documents.model.DocumentRelationKey
import app.resources2.getThemeColor
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.binding.ItemDocumentRelationCellBinding as FrameImageTextBinding

data class DocumentRelationCellBinder(
    val viewData: DocumentRelationViewData,
    val onRemoveClicked: (DocumentRelationKey) -> Unit
) : ViewBindingEpoxyModel<FrameImageTextBinding>() {
    /** The view data and the click callback under the names the Java click router reads. */
    @JvmField
    internal val item: DocumentRelationViewData = viewData

    /**
     * Holds the same function object as onRemoveClicked; bind itself calls onRemoveClicked
     * directly.
     */
    @JvmField
    internal val onClick: (DocumentRelationKey) -> Unit = onRemoveClicked
    override val layoutId: Int
        get() = R.layout.item_document_relation_cell

    /**
     * The id comes from the relation key, so two rows with the same key would get the same id.
     */
    init {
        id(viewData.type.key())
    }

    override fun bind(binding: FrameImageTextBinding): Unit = with(binding) {
        itemDocumentRelationCellIcon.apply {
            setImageResource(viewData.iconRes)
            contentDescription = viewData.iconContentDescription
            imageTintList = ColorStateList.valueOf(
                if (viewData.isFaded) {
                    root.context.getColor(R.color.material_on_surface_disabled)
                } else {
                    root.context.getThemeColor(R.attr.colorPrimary)
                }
            )
        }

        itemDocumentRelationCellLabel.apply {
            text = viewData.label
            setTextColor(
                if (viewData.isFaded) {
                    root.context.getColor(R.color.material_on_surface_disabled)
                } else {
                    root.context.getColor(R.color.material_on_surface_emphasis_high_type)
                }
            )
        }

        itemDocumentRelationCellRemove.apply {
            // INVISIBLE rather than GONE keeps the button's space, so a faded row keeps the same
            // width for its label.
            visibility =
                if (viewData.isFaded)
                    View.INVISIBLE
                else
                    View.VISIBLE
            setOnClickListener {
                onRemoveClicked.invoke(viewData.type)
            }
        }
    }

    override fun createBinding(view: View): FrameImageTextBinding = FrameImageTextBinding.bind(view)
}
