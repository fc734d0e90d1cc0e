/*
 * Suspends while the view model's project repository syncs the project whose id is
 * syncInput.projectId; any exception propagates to the caller.
 */
package com.brivotor.app.projects.ui.detail

import com.brivotor.app.projects.ui.detail.ProjectDetailViewModel.Configuration2

class SyncProjectCoroutine(
    private val viewModel: ProjectDetailViewModel,
    private val syncInput: Configuration2,
) {
    suspend operator fun invoke() {
        viewModel.projectRepository.syncProject(syncInput.projectId)
    }
}
