package com.brivotor.app.obrotia.ui.tags

import android.content.Context
import app.cardsection.CardSectionActionCellBinder
import app.cardsection.SectionUtils
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import app.resources2.dpToPx
import tags.Tag
import app.tags.flow.TagType
import tagselection.TagCellItem
import tagselection.TagSelectionViewData
import app.views.ListFooterBinder
import app.views.ListSubheadBinder
import java.util.UUID

/**
 * Renders the tag picker as an optional team section followed by an always-present private
 * section, each with a subhead and a footer.
 */
class TagSelectionBindingController(private val context: Context, private val onTagCellClicked: (Identifier<Tag, UUID>) -> Unit, private val onCreateClicked: (TagType) -> Unit) :
    TypedEpoxyController<TagSelectionViewData>() {

    override fun buildModels(viewData: TagSelectionViewData) {
        if (viewData.showTeamSection) {
            run {
                val label = context.getString(R.string.tag_section_team)
                addInternal(ListSubheadBinder(label, context.dpToPx(32)))
            }
            run {
                val canCreate = viewData.canCreateTeamTag
                val teamTags = viewData.teamTags
                // When creation is allowed the count is one larger, so the last index
                // (teamTags.size) becomes the create action rather than a tag; without canCreate
                // no index reaches that slot.
                SectionUtils.addDividedItems(this, if (canCreate) teamTags.size + 1 else teamTags.size, 0) { index, sectionItemType ->
                    if (canCreate && index == teamTags.size) {
                        val label = context.getString(R.string.action_create_with_navigation)
                        // The fixed id keeps the create cell stable across rebuilds, and it must
                        // differ from "CreatePrivateTag" so both can coexist.
                        CardSectionActionCellBinder(_id = "CreateTeamTag", sectionItemType = sectionItemType, label = label, onActionClicked = { onCreateClicked(TagType.TEAM) })
                    } else {
                        TagCellItem(sectionItemType = sectionItemType, data = teamTags[index], onClicked = onTagCellClicked)
                    }
                }
            }
            run {
                val label = context.getString(R.string.tag_selection_team_footer)
                addInternal(ListFooterBinder(label, context.dpToPx(32)))
            }
        }
        run {
            val label = context.getString(R.string.tag_section_private)
            addInternal(ListSubheadBinder(label, context.dpToPx(32)))
        }

        // The private section always reserves one extra slot for its create action, so an empty
        // tag list still shows a single create cell.
        SectionUtils.addDividedItems(this, count = (viewData.privateTags.size + 1), sectionStyle = 0) { index, sectionItemType ->
            if (index == viewData.privateTags.size) {
                val label = context.getString(R.string.action_create_with_navigation)
                CardSectionActionCellBinder(_id = "CreatePrivateTag", sectionItemType = sectionItemType, label = label, onActionClicked = { onCreateClicked(TagType.PRIVATE) })
            } else {
                TagCellItem(sectionItemType = sectionItemType, data = viewData.privateTags[index], onClicked = onTagCellClicked)
            }
        }

        run {
            val label = context.getString(R.string.tag_selection_private_footer)
            addInternal(ListFooterBinder(label, context.dpToPx(32)))
        }
    }
}
