/*
 * Builds the view data for one tag cell. It combines a localized label with a selection state. The
 * state is derived from the configuration's unavailable IDs and the set of currently selected
 * tags.
 */
package com.brivotor.app.obrotia.ui.tags

import app.resources.ContextResourceProvider
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import app.resources2.ResourceProvider
import app.tags.flow.Tag
import tagselection.SelectionType
import tagselection.TagSelectionCellViewData as TagCellData
import java.util.UUID

class TagCellFactory(contextResourceProvider: ContextResourceProvider) {
    /**
     * The context-backed provider is held only through the ResourceProvider interface used for
     * string formatting.
     */
    private val formatter: ResourceProvider = contextResourceProvider
    fun toCell(
        input: Tag,
        tagSelectionConfiguration: TagSelectionViewModel.Configuration,
        tagsToRemove: Set<Identifier<Tag, UUID>>
    ): TagCellData {

        // Tags used elsewhere (unavailable) show disabled; tags in the current selection
        // (tagsToRemove: tapping them removes them) show selected; the rest unselected.
        fun getCellState(): SelectionType {
            val tagId = input.tagId
            // The branch order decides precedence: a tag that is both unavailable and in
            // tagsToRemove shows DISABLED, not SELECTED.
            return when {
                tagId in tagSelectionConfiguration.unavailableTagIds -> {
                    SelectionType.DISABLED
                }

                tagId in tagsToRemove -> {
                    SelectionType.SELECTED
                }

                else -> {
                    SelectionType.UNSELECTED
                }
            }
        }

        // The raw tag label is passed as the format argument of tag_formatted_label, rather than
        // being shown as-is.
        fun getFormattedLabel() = formatter.getString(
            R.string.tag_formatted_label,
            input.label
        )

        val id = input.tagId
        val formattedLabel = getFormattedLabel()
        val state = getCellState()

        return TagCellData(
            id = id,
            label = formattedLabel,
            selectionType = state
        )
    }
}
