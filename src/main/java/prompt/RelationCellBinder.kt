/*
 * Binds one relation cell row in an Epoxy list: the model id comes from the view data's type key,
 * and bind fills an icon, a label and a remove button from RelationCellViewData. When isRemovable
 * is false, the icon and label use the disabled color and the remove button is hidden but keeps
 * its space. Otherwise the icon takes the theme's primary color. Clicking remove passes the cell's
 * type, a ThreadKey, to the callback given at construction.
 */
package prompt

import android.content.res.ColorStateList
import android.view.View
import app.activity.ThreadKey
import databinding.ItemPromptCreationRelationCellBinding as LinearImageTextFrameBinding
import app.resources2.getThemeColor
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import viewdata.RelationCellViewData

internal data class RelationCellBinder(
    private val viewData: RelationCellViewData,
    private val onRemoveClicked: (ThreadKey) -> Unit
) : ViewBindingEpoxyModel<LinearImageTextFrameBinding>() {
    /** The view data and the click callback under the names the Java click router reads. */
    @JvmField
    internal val item: RelationCellViewData = viewData

    @JvmField
    internal val onClick: (ThreadKey) -> Unit = onRemoveClicked

    init {
        // Sets the id once at construction from the type key, and the list uses that id to match
        // this model across updates.
        id(viewData.type.key())
    }

    override fun getDefaultLayout(): Int = R.layout.item_prompt_creation_relation_cell

    override fun createBinding(view: View): LinearImageTextFrameBinding =
        LinearImageTextFrameBinding.bind(view)

    override fun bind(binding: LinearImageTextFrameBinding): Unit = with(binding) {
        itemObroTiaRelationCellIcon.setImageResource(viewData.iconRes)
        itemObroTiaRelationCellIcon.contentDescription = viewData.iconContentDescription
        val tintColor = if (viewData.isRemovable) {
            root.context.getThemeColor(R.attr.colorPrimary)
        } else {
            root.context.getColor(
                R.color.material_on_surface_disabled
            )
        }
        // valueOf gives a single-color list, so the tint is the same in every view state.
        itemObroTiaRelationCellIcon.imageTintList = ColorStateList.valueOf(tintColor)
        itemObroTiaRelationCellLabel.text = viewData.label

        itemObroTiaRelationCellLabel.setTextColor(
            if (viewData.isRemovable) {
                root.context.getColor(
                    R.color.material_on_surface_emphasis_high_type
                )
            } else {
                root.context.getColor(
                    R.color.material_on_surface_disabled
                )
            }
        )

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        itemObroTiaRelationCellRemove.visibility = if (viewData.isRemovable) View.VISIBLE else View.INVISIBLE
        // The listener is set again on every bind, so a reused view reports the type from the data
        // bound last.
        itemObroTiaRelationCellRemove.setOnClickListener { onRemoveClicked(viewData.type) }
    }

}
