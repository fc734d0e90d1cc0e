/*
 * Syncs tagged prompts for the current tag of the first selectedTagId value, and does nothing if
 * that value is null or the flow is empty.
 */
package com.brivotor.app.tags.ui.detail

import kotlinx.coroutines.flow.firstOrNull

internal suspend fun syncTaggedPromptsJob(viewModel: TagDetailViewModel) {
    viewModel.selectedTagId.firstOrNull()?.let {
        viewModel.tagRepository.syncTaggedPrompts(it.tagHierarchy.currentTagId)
    }
}
