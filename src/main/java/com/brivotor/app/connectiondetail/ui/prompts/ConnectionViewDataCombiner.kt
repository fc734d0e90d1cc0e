/*
 * Turns a prompt list and a search term into the prompts screen's view data. It filters prompts by
 * title, maps each one to a cell, picks an empty-state message and decides whether the search and
 * filter controls show. Resources and the prompt mapper come from the view model's dependencies.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import app.activity.Prompt
import app.prompts.cell.PromptMapper
import app.tags2.TagAggregator
import com.brivotor.android.getbusy.R

internal class ConnectionViewDataCombiner(
    private val viewModel: ConnectionPromptsViewModel,
    private val configuration: ConnectionPromptsViewModel.Configuration
) {
    suspend operator fun invoke(
        prompts: List<Prompt>,
        searchTerm: String
    ): ConnectionPromptsViewData {
        val dependencies: ConnectionPromptsDependencies =
            viewModel.dependencies

        // An empty search term keeps the whole list. Any other term keeps titles that contain it,
        // ignoring case, so the term "rep" keeps "Weekly Report".
        val filteredPrompts = searchTerm
            .takeIf(String::isNotEmpty)
            ?.let { term ->
                prompts.filter { prompt ->
                    prompt.title.contains(term, ignoreCase = true)
                }
            } ?: prompts

        // emptyStateMessage stays null unless the filtered list is empty; then a non-empty search
        // term picks the search message. isSearchVisible reads the unfiltered list, so the search
        // box stays when a search finds nothing.
        return ConnectionPromptsViewData(
            emptyStateMessage = filteredPrompts
                .takeIf(List<Prompt>::isEmpty)
                ?.let { searchTerm.isNotEmpty() }
                ?.let { isSearch ->
                    if (isSearch) {
                        dependencies.resources.getString(
                            R.string.search_empty_state
                        )
                    } else {
                        dependencies.resources.getString(
                            R.string.prompts_empty_state
                        )
                    }
                },
            promptCells = filteredPrompts.map { prompt ->
                PromptMapper.mapListItemDefault(dependencies.promptMapper, prompt)
            },
            isSearchVisible = prompts.isNotEmpty(),
            isFiltersVisible = searchTerm.isEmpty() && run {
                // Filters show only with no search term and when TagAggregator.countTagsIgnoring
                // returns a non-empty result. It runs over the unfiltered prompts, given the
                // hierarchy's tag ids, or an empty list without a hierarchy.
                val allTagIds = configuration
                    .tagHierarchy
                    ?.allTagIds() ?: emptyList()

                TagAggregator
                    .countTagsIgnoring(allTagIds, prompts)
                    .isNotEmpty()
            }
        )
    }
}
