/*
 * Turns a project's prompt stream into tag filter sections. Each repository emission is first
 * narrowed by the project filters to the prompts that are shown, and the survivors go to the tag
 * filter builder together with the hierarchy's tag ids. The class holds no state of its own beyond
 * its three collaborators. The returned flow is cold, so nothing is read until it is collected,
 * and it recomputes on every project emission.
 */
package com.brivotor.app.projects.ui.prompts

import app.connections.model.Connection
import app.filter.TagFilterBuilder
import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import app.projects.Project
import app.projects.ProjectRepository
import app.tags.flow.TagHierarchy
import com.brivotor.app.browser.ProjectFilters
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The tag filters of a project's prompts: the tags that the prompts shown (those of the connection
 * and the tag hierarchy) carry besides the chosen ones, with how many prompts carry each.
 */
class ProjectPromptTagFilters(
    private val projectRepository: ProjectRepository,
    private val projectFilters: ProjectFilters,
    private val tagFilterBuilder: TagFilterBuilder,
) {

    /**
     * A null connectionId or tagHierarchy is handed to the project filters as is. A new section
     * list follows each watchProject emission.
     */
    fun observeTagFilters(
        projectId: Identifier<Project, UUID>,
        connectionId: Identifier<Connection, UUID>?,
        tagHierarchy: TagHierarchy?,
    ): Flow<List<FilterSectionViewData<TagsFilter>>> =
        projectRepository.watchProject(projectId).map { prompts ->
            val shown = projectFilters.filter(prompts, connectionId, tagHierarchy)
            // A null hierarchy gives an empty tag-id collection, so the builder counts tags over
            // the shown prompts with no tags chosen.
            tagFilterBuilder.buildTagSection(tagHierarchy?.allTagIds().orEmpty(), shown)
        }
}
