/*
 * Builds the Epoxy models for the tag admin list from one TagAdminViewData. A team section appears
 * only when the data has tags, and a private section always follows. Each section is a subhead,
 * then divided rows of tag cells ending in a create action cell, then a footer. The team create
 * cell is optional, while the private one is always present. Tag cell clicks go to
 * onTagCellClicked, and create clicks go to onCreateClicked with TEAM or PRIVATE.
 */
package com.brivotor.app.tags.ui.admin

import android.content.Context
import app.cardsection.CardSectionActionCellBinder as DefaultCardActionCellBinder
import app.tags.admin.TagAdminCellBinder
import app.tags.admin.TagAdminCellViewData
import app.tags.admin.TagAdminViewData
import app.cardsection.addDividedItems
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import app.tags.flow.TagType
import app.views.ListFooterBinder
import app.views.ListSubheadBinder
import app.resources2.dpToPx

class TagAdminBindingController(
    val context: Context,
    val onTagCellClicked: (TagAdminCellViewData) -> Unit,
    val onCreateClicked: (TagType) -> Unit
) : TypedEpoxyController<TagAdminViewData>() {

    override fun buildModels(viewData: TagAdminViewData) {
        // When hasTags is false, the whole team section is skipped, including its create cell, and
        // only the private section is built.
        if (viewData.hasTags) {
            add(ListSubheadBinder(context.getString(R.string.tag_section_team), context.dpToPx(32)))

            // The "create" cell is appended after the team tags only when it is visible.
            val showCreateTeamTag = viewData.isCreateTeamTagVisible
            // The row count includes one extra slot for the create cell when it is shown. For
            // example, three team tags with create visible give four rows, and index 3 becomes the
            // create cell.
            addDividedItems(when (showCreateTeamTag) {
                true -> viewData.teamTags.size + 1
                false -> viewData.teamTags.size
            }, 0) { i, itemType ->
                when (showCreateTeamTag && i == viewData.teamTags.size) {
                    true -> DefaultCardActionCellBinder(
                        "CreateTeamTag",
                        itemType,
                        context.getString(R.string.action_create_with_navigation),
                        { onCreateClicked(TagType.TEAM) }
                    )
                    // This branch only sees indexes below teamTags.size. When the create cell is
                    // hidden, the count equals the list size, so no index runs past the list.
                    false -> viewData.teamTags[i].let {
                        TagAdminCellBinder(itemType, it, onTagCellClicked)
                    }
                }
            }

            add(ListFooterBinder(context.getString(R.string.tag_admin_team_footer), context.dpToPx(32)))
        }

        add(ListSubheadBinder(context.getString(R.string.tag_section_private), context.dpToPx(32)))

        // The private section always reserves one slot for its create cell. With zero private tags
        // there is one row, and index 0 equals the size, so only the create cell appears.
        addDividedItems(
            viewData.privateTags.size + 1, 0
        ) { i, itemType ->
            when (i) {
                // The last index, equal to the list size, matches this branch, and every smaller
                // index maps to a private tag.
                viewData.privateTags.size -> DefaultCardActionCellBinder(
                    "CreatePrivateTag",
                    itemType,
                    context.getString(R.string.action_create_with_navigation),
                    { onCreateClicked(TagType.PRIVATE) }
                )
                else -> viewData.privateTags[i].let {
                    TagAdminCellBinder(itemType, it, onTagCellClicked)
                }
            }
        }

        add(ListFooterBinder(context.getString(R.string.tag_admin_private_footer), context.dpToPx(32)))
    }
}
