/*
 * Turns a list of prompts into the presenting view state for the tag detail screen. It sets filter
 * visibility, sorts the prompts and maps each one to a compact cell, adds an empty-state message,
 * and passes the progress flag through.
 */
package com.brivotor.app.tags.ui.detail

import com.brivotor.android.getbusy.R
import app.activity.Prompt
import app.prompts.cell.PromptCompactCellMappingOptions
import app.tags.detail.DescendingPromptComparator
import app.tags.detail.PrimaryThenSecondaryComparator
import app.tags.detail.TagDetailViewData
import app.views.ViewState

class PresentingStateMapper(
    private val viewModel: TagDetailViewModel,
    private val state: TagDetailViewModel.TagDetailConfiguration
) {
    fun map(
        prompts: List<Prompt>,
        activePrompts: Boolean
    ): ViewState.Presenting<TagDetailViewData> {
        return ViewState.Presenting(mapViewData(prompts, activePrompts))
    }

    private fun mapViewData(prompts: List<Prompt>, activePrompts: Boolean): TagDetailViewData {
        val mapper = viewModel.tagDetailMapper

        val tagIds = state.tagHierarchy.allTagIds()
        val promptsTagCounts = mapper.analytics.countTagsIgnoring(tagIds, prompts)
        // Filters are shown only when the result of countTagsIgnoring, given the hierarchy's tag
        // ids, is not empty.
        val isFiltersVisible = !promptsTagCounts.isEmpty()

        // A new comparator and fresh default cell options are built on every call.
        val comparator = PrimaryThenSecondaryComparator(DescendingPromptComparator())
        val sortedPrompts = prompts.sortedWith(comparator)
        val promptsCells = sortedPrompts.map { prompt ->
            val options = PromptCompactCellMappingOptions()
            mapper.account.mapListItem(prompt, options)
        }

        // The message depends only on the list being empty, not on activePrompts, so it can show
        // while the progress overlay is up.
        val emptyStateMessage = if (prompts.isEmpty()) {
            mapper.featureFlags.getString(R.string.prompts_empty_active_state)
        } else {
            null
        }

        return TagDetailViewData(
            isFiltersVisible = isFiltersVisible,
            promptCells = promptsCells,
            emptyStateMessage = emptyStateMessage,
            showProgressOverlay = activePrompts,
        )
    }
}
