/*
 * Builds toolbar data for the prompts screen from a configuration and a project. It looks up the
 * connection's display name and the tags of the configured hierarchy, picks a title, and shows the
 * create action only for an active project.
 */
package com.brivotor.app.projects.ui.prompts

import com.brivotor.android.getbusy.R
import app.projects.ProjectWithRelations
import app.projects.prompts.ToolbarViewData

class ToolbarStateMapper(
    private val viewModel: ProjectPromptsViewModel
) {
    suspend fun map(configuration: ProjectPromptsViewModel.Configuration, project: ProjectWithRelations): ToolbarViewData {
        val dependencies = viewModel.dependencies

        val projectName: String? = configuration.connectionId
            ?.let { viewModel.promptRepository.getConnection(it)?.displayName }

        val tagIds = configuration.tagHierarchy?.allTagIds()
        val allTags = tagIds?.let {
            viewModel.tagHierarchyStore.findTags(it)
        }
        val currentTag = configuration.tagHierarchy?.currentTagId
            ?.takeIf { allTags != null }
            ?.let { tagId ->
                allTags?.firstOrNull { it.tagId == tagId }
            }

        // Title precedence is the current tag's label, then the connection name, then the generic
        // prompts title. For example, with no tag hierarchy but a named connection, the title is
        // that name.
        val toolbarTitle = when {
            currentTag != null -> currentTag.label
            projectName != null -> projectName
            else -> dependencies.resources.getString(R.string.project_prompts_title)
        }

        return ToolbarViewData(
            title = toolbarTitle,
            isCreateVisible = project.project.isActive
        )
    }
}
