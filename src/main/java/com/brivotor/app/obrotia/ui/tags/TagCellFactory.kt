package com.brivotor.app.obrotia.ui.tags

import app.resources.ContextResourceProvider
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import app.resources2.ResourceProvider
import tags.Tag
import tagselection.TagCellData
import java.util.UUID

class TagCellFactory(contextResourceProvider: ContextResourceProvider) {
    private val formatter: ResourceProvider = contextResourceProvider
    fun toCell(
        input: Tag,
        tagSelectionConfiguration: TagSelectionViewModel.Configuration2,
        tagsToRemove: Set<Identifier<Tag, UUID>>
    ): TagCellData {

        // Selected or unavailable ids take priority and yield UNSELECTED even if the id is also in
        // tagsToRemove; REMOVING applies only to the remaining ids, and everything else is
        // SELECTED.
        fun getCellState(): TagCellData.State {
            val tagId = input.tagId
            return when {
                tagId in tagSelectionConfiguration.selectedTagIds ||
                    tagId in tagSelectionConfiguration.unavailableTagIds -> {
                    TagCellData.State.UNSELECTED
                }

                tagId in tagsToRemove -> {
                    TagCellData.State.REMOVING
                }

                else -> {
                    TagCellData.State.SELECTED
                }
            }
        }

        // The raw label is inserted into the formatted string resource rather than shown directly.
        fun getFormattedLabel() = formatter.getString(
            R.string.tag_formatted_label,
            input.label
        )

        val id = input.tagId
        val formattedLabel = getFormattedLabel()
        val state = getCellState()

        return TagCellData(
            tagId = id,
            tagLabel = formattedLabel,
            cellState = state
        )
    }
}
