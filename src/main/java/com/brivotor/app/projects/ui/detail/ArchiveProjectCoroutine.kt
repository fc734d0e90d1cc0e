/*
 * Archives the project identified by the view model's configuration through the project
 * repository.
 */
package com.brivotor.app.projects.ui.detail

/**
 * Archives a project coroutine.
 */
internal suspend fun ProjectDetailViewModel.archiveProjectCoroutine(
    param: ProjectDetailViewModel.Configuration
) {
    projectRepository.archiveProject(param.identifier)
}
