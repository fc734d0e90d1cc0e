/*
 * Looks up the given project ids through the repository and puts the found projects ahead of those
 * already in remoteFilesFlow, then emits the projects-saved navigation.
 */
package com.brivotor.app.obrotia.ui.create

import app.logging3.log
import identifiers.Identifier
import app.logging3.LogLevel
import app.prompt.PromptKeys
import app.projects.Project
import java.util.UUID

internal suspend fun ObroTiaViewModel.addProjectIds(
    projectIdsToAdd: Set<Identifier<Project, UUID>>
) {
    try {
        val existingIds = remoteFilesFlow.value ?: emptyList()
        val projects = projectRepository.findProjects(projectIdsToAdd)
        remoteFilesFlow.value = projects + existingIds
        alertStore.navigate(ObroTiaNavigation.NavigateToProjectsSaved)
        isAnalyzingFlow.value = false
    } catch (e: Throwable) {
        // On any failure the list stays unchanged and no navigation is emitted; only the analyzing
        // flag is cleared.
        PromptKeys.obroTiaKey.log(LogLevel.WARN, e) { "Failed to update projects after adding one" }
        isAnalyzingFlow.value = false
    }
}
