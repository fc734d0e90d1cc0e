/*
 * Epoxy model that draws one tag cell and reports a click with the tag's identifier. The model id
 * comes from the tag id. bind styles the container for the section item type, sets the label,
 * tints or hides the icon by selection type, and sets or removes the click. createBinding finds
 * the icon and label inside the inflated row. equals and hashCode use the item type, view data and
 * callback, so a change in any of them makes two models unequal.
 */
package tagselection

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.binding.LinearImageTextBinding
import app.cardsection.SectionItemType
import app.ui.views.disableAction as disableClick
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.theme.ViewFinder
import identifiers.Identifier
import tagselection.SelectionType.DISABLED
import tagselection.SelectionType.SELECTED
import tagselection.SelectionType.UNSELECTED
import app.tags.flow.Tag
import app.resources2.getThemeColor
import androidx.core.widget.ImageViewCompat as ImageViewTintHelper
import java.util.UUID

class TagCellItem(
    private val itemType        : SectionItemType,
    private val viewData        : TagSelectionCellViewData,
    private val onCellClicked   : (Identifier<Tag, UUID>) -> Unit
) : ViewBindingEpoxyModel<LinearImageTextBinding> () {
    /** The click callback and the cell's view data under the names the Java click listeners read. */
    @JvmField
    internal val onClicked: (Identifier<Tag, UUID>) -> Unit = onCellClicked

    @JvmField
    internal val item: TagSelectionCellViewData = viewData

    /**
     * The id is set at construction from the tag id, passed through i0_2.c.
     */
    init {
        // Update model id
        id(i0_2.c(viewData.id))
    }

    override fun getDefaultLayout(): Int = R.layout.item_tag_selection_cell

    override fun bind(binding: LinearImageTextBinding): Unit = with(binding) {
        // Apply item type style to the root.
        itemType.applyBackground(container)

        // Update title.
        title.text = viewData.label

        // Check style.
        when (viewData.selectionType) {
            // Selected and disabled cells both show the icon and differ only in tint: the theme's
            // success colour versus the disabled on-surface colour.
            SELECTED -> icon.apply {
                isVisible = true
                ImageViewTintHelper.setImageTintList(
                    this,
                    ColorStateList.valueOf(container.context.getThemeColor(R.attr
                        .colorBrandSuccess))
                )
            }
            DISABLED -> icon.apply {
                isVisible = true
                ImageViewTintHelper.setImageTintList(
                    this,
                    ColorStateList.valueOf(container.context.getColor(R.color
                        .material_on_surface_disabled))
                )
            }
            // INVISIBLE rather than GONE keeps the icon's space, so the label does not shift
            // between rows.
            UNSELECTED -> icon.apply {
                visibility = View.INVISIBLE
            }
        }.let { }

        // Check enabled state.
        viewData
            .isEnabled
            .let { isEnabled ->
                when {
                    // The listener is replaced on every bind, and disabled cells go through
                    // disableClick instead.
                    isEnabled -> container.setOnClickListener {
                        onCellClicked(viewData.id)
                    }
                    else -> container.disableClick()
                }

                // Set in both branches, so a recycled view that was disabled before is enabled
                // again.
                container.isEnabled = isEnabled
            }
    }

    /**
     * Looks up the icon first and then the label. missingId follows whichever lookup failed, so
     * the exception names that view's resource.
     */
    override fun createBinding(view: View): LinearImageTextBinding {
        var missingId = R.id.itemTagSelectionCellIcon
        val icon = ViewFinder.findChildViewById(R.id.itemTagSelectionCellIcon, view) as ImageView?
        if (icon != null) {
            missingId = R.id.itemTagSelectionCellLabel
            val title = ViewFinder.findChildViewById(R.id.itemTagSelectionCellLabel, view) as TextView?
            if (title != null) {
                // The root view itself must be the LinearLayout container, or this cast fails.
                return LinearImageTextBinding(icon, view as LinearLayout, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Every constructor property takes part here, in the same order as in hashCode below.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TagCellItem -> false
        itemType != other.itemType -> false
        viewData != other.viewData -> false
        onCellClicked != other.onCellClicked -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + viewData.hashCode()
        result = 31 * result + onCellClicked.hashCode()
        return result
    }

    override fun toString(): String {
        return "TagSelectionCellBinder(itemType=$itemType, viewData=$viewData, onCellClicked=$onCellClicked)"
    }
}
