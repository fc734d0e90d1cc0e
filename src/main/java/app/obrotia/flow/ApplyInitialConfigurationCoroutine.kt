/*
 * Seeds the view model's flows from the active prompt flow's current value and returns at once if
 * that value is null. Title and comment text fall back to empty strings, and the loaders then run
 * one after another.
 */
package app.obrotia.flow

import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

suspend fun ObroTiaViewModel.applyInitialConfiguration() {
    val config = activePromptFlow.asStateFlow().first() ?: return
    
    val definition = fileRepository.definitionFor(config.type)
    selectedPromptFlow.value = definition
    
    resolveSelection(config)
    uploadingFlow.value = config.title.orEmpty()
    errorFlow.value = config.commentText.orEmpty()
    
    handleFiles(config)
    loadDocuments(config)
    loadActivePrompt(config)
    loadRemoteFiles(config)
    
    // Visibility is copied, and loading cleared, only when the config carries a value.
    if (config.isTeamVisible != null) {
        alertFlow.value = config.isTeamVisible
        isLoadingFlow.value = false
    }
}
