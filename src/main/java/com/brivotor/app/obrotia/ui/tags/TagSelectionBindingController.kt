/*
 * Builds the Epoxy list for tag selection. The team section appears only when
 * viewData.isSectionVisible is set. The private section is always added. Each section has a
 * subhead, divided tag cells, an optional trailing create action and a footer. Tag cell taps and
 * create taps are forwarded to the two callbacks given in the constructor.
 */
package com.brivotor.app.obrotia.ui.tags

import android.content.Context
import app.cardsection.CardSectionActionCellBinder
import app.cardsection.addDividedItems
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import app.resources2.dpToPx
import app.tags.flow.Tag
import app.tags.flow.TagType
import tagselection.TagCellItem
import tagselection.TagSelectionViewData
import app.views.ListFooterBinder
import app.views.ListSubheadBinder
import java.util.UUID

class TagSelectionBindingController(private val context: Context, private val onTagCellClicked: (Identifier<Tag, UUID>) -> Unit, private val onCreateClicked: (TagType) -> Unit) :
    TypedEpoxyController<TagSelectionViewData>() {

    override fun buildModels(viewData: TagSelectionViewData) {
        // The whole team section, including its subhead and footer, is skipped when not visible.
        if (viewData.isSectionVisible) {
            run {
                val label = context.getString(R.string.tag_section_team)
                add(ListSubheadBinder(label, context.dpToPx(32)))
            }
            run {
                val canCreate = viewData.isCreateTeamTagVisible
                val teamTags = viewData.teamTags
                // With creation allowed, one extra slot holds the create cell. For example, 3 team
                // tags give 4 items, and index 3 becomes the create action.
                addDividedItems(if (canCreate) teamTags.size + 1 else teamTags.size, 0) { index, sectionItemType ->
                    if (canCreate && index == teamTags.size) {
                        val label = context.getString(R.string.action_create_with_navigation)
                        // A fixed cellId keeps the create cell's Epoxy model id stable across
                        // rebuilds.
                        CardSectionActionCellBinder(cellId = "CreateTeamTag", sectionItemType = sectionItemType, actionText = label, onClicked = { onCreateClicked(TagType.TEAM) })
                    } else {
                        TagCellItem(itemType = sectionItemType, viewData = teamTags[index], onCellClicked = onTagCellClicked)
                    }
                }
            }
            run {
                val label = context.getString(R.string.tag_selection_team_footer)
                add(ListFooterBinder(label, context.dpToPx(32)))
            }
        }
        run {
            val label = context.getString(R.string.tag_section_private)
            add(ListSubheadBinder(label, context.dpToPx(32)))
        }

        // Private tags always get a trailing create cell, so an empty privateTags list still
        // produces one item, the create action.
        addDividedItems((viewData.privateTags.size + 1), 0) { index, sectionItemType ->
            if (index == viewData.privateTags.size) {
                val label = context.getString(R.string.action_create_with_navigation)
                // The cellId differs from the team create cell, so the two never collide when both
                // are shown.
                CardSectionActionCellBinder(cellId = "CreatePrivateTag", sectionItemType = sectionItemType, actionText = label, onClicked = { onCreateClicked(TagType.PRIVATE) })
            } else {
                TagCellItem(itemType = sectionItemType, viewData = viewData.privateTags[index], onCellClicked = onTagCellClicked)
            }
        }

        run {
            val label = context.getString(R.string.tag_selection_private_footer)
            add(ListFooterBinder(label, context.dpToPx(32)))
        }
    }
}
