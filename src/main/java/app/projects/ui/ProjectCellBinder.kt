/*
 * Shows one project as a list row. The constructor gives the model its Epoxy id from the project
 * id. bind then fills the icon, its tint and content description, and the name, and wires the
 * row's click to the callback.
 */
package app.projects.ui

import android.content.res.ColorStateList
import android.view.View
import binding.ItemProjectCellBinding
import app.cardsection.SectionItemType
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import identifiers.Identifier
import app.projects.Project
import app.projects.ProjectStatus
import app.resources2.getThemeColor
import java.util.UUID

internal data class ProjectCellBinder(
    private val cardItemType: SectionItemType,
    @JvmField internal val viewData: ProjectCellViewData,
    @JvmField internal val onCellClicked: (Identifier<Project, UUID>) -> Unit,
) : ViewBindingEpoxyModel<ItemProjectCellBinding>() {

    init {
        // The id is set at construction from the project id, so the model already has its list
        // identity before Epoxy diffs or binds it.
        id(i0_2.c(viewData.id))
    }

    /** The click callback under the second name the Java click handlers read. */
    @JvmField
    internal val onClick: (Identifier<Project, UUID>) -> Unit = onCellClicked

    override fun getDefaultLayout(): Int {
        return R.layout.item_project_cell
    }

    override fun bind(binding: ItemProjectCellBinding): Unit = with(binding) {
        val rootView = root

        cardItemType.applyBackground(rootView)
        itemProjectCellIcon.setImageResource(viewData.iconRes)
        // This when has no else branch, so any new ProjectStatus value must get a tint here.
        // Active projects take the theme's primary color and the others a medium-emphasis color.
        val tintColor = when (viewData.status) {
            ProjectStatus.ACTIVE -> rootView.context.getThemeColor(R.attr.colorPrimary)
            ProjectStatus.ARCHIVED, ProjectStatus.CANCELLED ->
                rootView.context.getColor(R.color.material_on_background_emphasis_medium)
        }
        itemProjectCellIcon.imageTintList = ColorStateList.valueOf(tintColor)
        itemProjectCellIcon.contentDescription = rootView.context.getString(viewData.iconContentDescriptionRes)

        itemProjectCellNameLabel.apply {
            text = viewData.nameLabel
        }

        // The listener is replaced on each bind, so a recycled row reports the id of the project
        // it currently shows; the clicked view is ignored.
        rootView.setOnClickListener(::handleItemClicked)
    }

    override fun createBinding(view: View): ItemProjectCellBinding {
        return ItemProjectCellBinding.bind(view)
    }

    private fun handleItemClicked(view: View?) {
        onCellClicked(viewData.id)
    }
}
