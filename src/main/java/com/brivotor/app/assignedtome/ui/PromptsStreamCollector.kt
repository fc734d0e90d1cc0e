/*
 * Stores each incoming list of prompt groups on the view model, replacing the previous list.
 */
package com.brivotor.app.assignedtome.ui

import promptgroup.PromptGroup

class PromptsStreamCollector(
    private val viewModel: AssignedToMeViewModel,
) {
    suspend fun collect(prompts: List<PromptGroup>) {
        viewModel.promptTrees = prompts
    }
}
