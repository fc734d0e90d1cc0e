/*
 * Converts loaded prompts and a search term into the presenting view state for the prompts screen.
 * It stores the prompts on the view model and filters titles case-insensitively by the term. It
 * then sorts with an order comparator wrapped in a tie-break comparator, maps each prompt to a
 * list item and picks an empty-state message.
 */
package com.brivotor.app.projects.ui.prompts

import com.brivotor.android.getbusy.R
import app.activity.Prompt
import app.projects.prompts.ProjectPromptsViewData
import app.projects.prompts.PromptOrderComparator
import app.projects.prompts.PromptTieBreakComparator
import app.prompts.cell.PromptMapper
import app.tags2.TagAggregator
import app.views.ViewState

class ViewStateMapper(
    private val viewModel: ProjectPromptsViewModel,
    private val configuration: ProjectPromptsViewModel.Configuration
) {
    suspend fun map(prompts: List<Prompt>, searchTerm: String): ViewState<ProjectPromptsViewData> {
        viewModel.projects = prompts

        val dependencies = viewModel.dependencies

        val allProjectPrompts = prompts
        val filteredPrompts = when (searchTerm) {
            "" -> allProjectPrompts
            else -> allProjectPrompts.filter { it.title.contains(searchTerm, true) }
        }

        // hasPrompts uses the unfiltered list, so a search with no matches still reports that
        // prompts exist.
        val hasPrompts = allProjectPrompts.isNotEmpty()
        // Without a tag hierarchy the tags are counted against an empty id list
        val showFilterButton = searchTerm.isEmpty() && (configuration.tagHierarchy?.allTagIds() ?: emptyList())
            .let { TagAggregator.countTagsIgnoring(it, allProjectPrompts) }.isNotEmpty()

        val sortedPrompts =
            filteredPrompts.sortedWith(PromptTieBreakComparator(PromptOrderComparator()))

        val promptsList = sortedPrompts.map {
            dependencies.promptMapper.mapListItemDefault(
                it
            )
        }

        // The empty state checks the filtered list. An empty search term gives the prompts
        // message, and any other term gives the search message.
        val emptyState = if (filteredPrompts.isEmpty()) {
            dependencies.resources.run {
                if (searchTerm.isEmpty())
                    getString(R.string.prompts_empty_state)
                else
                    getString(R.string.search_empty_state)
            }
        } else {
            null
        }

        return ViewState.Presenting(
            ProjectPromptsViewData(
                emptyState,
                promptsList,
                hasPrompts = hasPrompts,
                showFilterButton = showFilterButton
            )
        )
    }
}
