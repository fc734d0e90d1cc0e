/*
 * Binds one project selection row in an Epoxy list. It applies the section background, sets the
 * label, shows the tick in a colour chosen by the selection type and wires the row's click. The
 * model id comes from the project id, and a click reports that id to onCellClicked.
 */
package app.selection

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.cardsection.SectionItemType
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import com.brivotor.app.databinding.ItemProjectSelectionCellBinding
import identifiers.Identifier
import app.projects.Project
import app.resources2.getThemeColor
import app.ui.views.disableAction as disableClick
import java.util.UUID

data class ProjectSelectionCellBinder(
    val itemType: SectionItemType,
    val viewData: ProjectSelectionCellViewData,
    val onCellClicked: (Identifier<Project, UUID>) -> Unit,
) : ViewBindingEpoxyModel<ItemProjectSelectionCellBinding>() {

    override fun getDefaultLayout(): Int = R.layout.item_project_selection_cell

    init {
        // Setting the id in init gives every instance its project's id before it reaches the list,
        // so each row keeps its identity across list updates.
        id(viewData.id.toString())
    }

    override fun bind(holder: ItemProjectSelectionCellBinding) {
        holder.root
            .also(itemType::applyBackground)
            .let { view ->
                // Text
                holder.itemProjectSelectionCellLabel.text = viewData.label

                // Tick
                when (viewData.selectionType) {
                    // Selected rows show the tick tinted with the theme's colorBrandSuccess
                    // attribute.
                    SelectionType.SELECTED ->
                        holder.itemProjectSelectionCellTick.run {
                            isVisible = true
                            ImageViewCompat.setImageTintList(
                                this,
                                ColorStateList.valueOf(
                                    view.context.getThemeColor(R.attr.colorBrandSuccess)
                                )
                            )
                        }

                    // Deleted projects still show the tick, but in the disabled on-surface colour,
                    // which matches the row being disabled.
                    SelectionType.UNCONFIGURABLE_DELETED_PROJECT ->
                        holder.itemProjectSelectionCellTick.run {
                            isVisible = true
                            ImageViewCompat.setImageTintList(
                                this,
                                ColorStateList.valueOf(
                                    view.context.getColor(R.color.material_on_surface_disabled)
                                )
                            )
                        }

                    // Using isInvisible rather than hiding the view keeps the tick's space, so
                    // labels stay aligned across rows.
                    SelectionType.UNSELECTED_ACTIVE_PROJECT ->
                        holder.itemProjectSelectionCellTick.run {
                            isInvisible = true
                        }
                }

                // Clicks
                if (viewData.isEnabled) {
                    view.setOnClickListener { onCellClicked(viewData.id) }
                } else {
                    view.disableClick()
                }
                // Enabled state is set on every bind because the view may be reused from a row
                // that had the other state.
                view.isEnabled = viewData.isEnabled
            }
    }

    override fun createBinding(view: View): ItemProjectSelectionCellBinding =
        ItemProjectSelectionCellBinding.bind(view)
}
