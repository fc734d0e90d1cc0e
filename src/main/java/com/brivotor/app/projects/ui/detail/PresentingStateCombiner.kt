/*
 * Feeds the latest screen inputs into the builder's build call, always with the same project given
 * at construction.
 */
package com.brivotor.app.projects.ui.detail

import app.alert.AlertViewData
import app.projects.ProjectWithRelations
import app.activity.Prompt

class PresentingStateCombiner(
    private val uiStateBuilder: ProjectDetailViewModel.Outputs,
    private val projectData: ProjectWithRelations
) {
    /**
     * The first prompt list goes in as pinned prompts and the second as ordinary prompts, while
     * the alert half of the last pair may be null.
     */
    suspend operator fun invoke(
        promptLists: Pair<List<Prompt>, List<Prompt>>,
        generatedPrompts: List<Prompt>,
        documents: Set<Document>,
        showEmpty: Boolean,
        alertAndAction: Pair<AlertViewData?, ProjectDetailAction>
    ) = uiStateBuilder.build(
        projectData = projectData,
        pinnedPrompts = promptLists.first,
        prompts = promptLists.second,
        generatedPrompts = generatedPrompts,
        documents = documents,
        showEmptyState = showEmpty,
        alert = alertAndAction.first,
        fromAction = alertAndAction.second
    )
}
