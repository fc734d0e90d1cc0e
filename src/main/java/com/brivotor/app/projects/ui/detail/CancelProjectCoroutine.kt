/*
 * Cancels the project identified by the configuration through the project repository.
 */
package com.brivotor.app.projects.ui.detail

/**
 * Cancels project coroutine.
 */
private suspend fun ProjectDetailViewModel.cancelProjectCoroutine(
    param: ProjectDetailViewModel.Configuration
) {
    projectRepository.cancelProject(param.identifier)
}
