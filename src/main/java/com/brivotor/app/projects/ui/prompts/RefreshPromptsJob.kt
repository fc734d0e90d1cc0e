/*
 * Keeps project prompts current by running three coroutines together in the caller's scope. Two of
 * them resync all projects on each PromptCreated or PromptUpdated event. The third syncs the
 * related prompts of the first promptsLazy value.
 */
package com.brivotor.app.projects.ui.prompts

import app.network.performSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.firstOrNull

class RefreshPromptsJob(
    private val viewModel: ProjectPromptsViewModel
) {
    /**
     * awaitAll resumes only after all three children complete, so it suspends while either event
     * flow is still being collected.
     */
    suspend fun CoroutineScope.refresh() = awaitAll(
        async {
            viewModel.connectionProvider.observeEvents("PromptCreated").collect {
                performSync("projects") { viewModel.projectRepository.syncAllProjects() }
            }
        },
        async {
            viewModel.connectionProvider.observeEvents("PromptUpdated").collect {
                performSync("projects") { viewModel.projectRepository.syncAllProjects() }
            }
        },
        async {
            performSync("project prompts") {
                viewModel.promptsLazy.value.firstOrNull()?.let {
                    viewModel.settings.syncPrompts(it.relatedPrompts)
                }
            }
        }
    )
}
